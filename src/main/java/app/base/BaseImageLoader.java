package app.base;

import app.model.BaseModel;

import property.Property;

import settings.Config;

import events.Listener;

/**
 * Abstract base that only passes its constructor arguments to BaseModel.
 */
public abstract class BaseImageLoader extends BaseModel {
	public BaseImageLoader(Property[] props, Config config, Listener listener) {
		super(props, config, listener);
	}
}
