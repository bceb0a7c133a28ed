/*
 * Abstract BaseModel subtype whose constructor only forwards its three arguments to BaseModel.
 */
package app.base;

import app.model.BaseModel;

import shape.Shape;

import geom.Region;

import layout.Untouchable;

public abstract class BaseImageLoader extends BaseModel {
	public BaseImageLoader(Shape[] props, Region config, Untouchable listener) {
		super(props, config, listener);
	}
}
