package model;

import app.render.TextureRegistry;
import collections.ObjectList;

import javax.microedition.khronos.opengles.GL10;

public final class Texture {

  public final String name;

  public final int minFilter;

  public final int glName;

  public final ObjectList env;

  /**
   * glName is the GL texture name; the registry entry for key decides whether mipmapped filtering
   * is used.
   */
  public Texture(int glName, String key) {
    TextureRegistry reg = TextureRegistry.INSTANCE;
    name = key;
    boolean mips = ((Boolean) reg.mipmaps.get(key)).booleanValue();
    minFilter = mips ? GL10.GL_LINEAR_MIPMAP_NEAREST : GL10.GL_NEAREST;
    this.glName = glName;
    // Every texture starts with one environment entry.
    env = new ObjectList();
    env.add(new TextureEnvStage());
  }

  @Override
  public String toString() {
    return "TextureId: " + name + " RepeatU: true RepeatV: true TextureEnv's: " + env.toString();
  }
}
