package app.base;

import app.model.BaseModel;

import shape.Shape;

import hierarchy.Parent;

import lifecycle.Lifecycle;

/**
 * Abstract base that only passes its constructor arguments to BaseModel.
 */
public abstract class BaseImageLoader extends BaseModel {
	public BaseImageLoader(Shape[] props, Parent config, Lifecycle listener) {
		super(props, config, listener);
	}
}
