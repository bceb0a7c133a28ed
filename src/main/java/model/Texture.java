package model;

import app.render.TextureRegistry;
import collections.ObjectList;

import javax.microedition.khronos.opengles.GL10;

public final class Texture {

  public final String name;

  public final int minFilter;

  public final int unit;

  public final ObjectList env;

  /**
   * gl is stored as the unit; the registry entry for getName decides whether mipmapped filtering
   * is used.
   */
  public Texture(int gl, String getName) {
    TextureRegistry reg = TextureRegistry.INSTANCE;
    name = getName;
    boolean mips = ((Boolean) reg.mipmaps.get(getName)).booleanValue();
    minFilter = mips ? GL10.GL_LINEAR_MIPMAP_NEAREST : GL10.GL_NEAREST;
    this.unit = gl;
    // Every texture starts with one environment entry.
    env = new ObjectList();
    env.add(new TextureEnvStage());
  }

  @Override
  public String toString() {
    return "TextureId: " + name + " RepeatU: true RepeatV: true TextureEnv's: " + env.toString();
  }
}
