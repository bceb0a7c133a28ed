/*
 * Binds one of a mesh's textures on the currently active unit and sets its filtering, environment
 * and wrap state; RenderStateApplier selects the unit before each call. Both modes run the same
 * steps, so the variant picked from device support makes the same GL calls.
 */
package app.render;

import javax.microedition.khronos.opengles.GL10;

import app.system.Surface;
import gesture.Factory;
import collections.ObjectList;
import model.Texture;
import model.TextureEnvStage;

public final class TextureBinder extends Factory {

  public final int mode;

  public TextureBinder(int mode) {
    super(13, false);
    this.mode = mode;
  }

  public final void applyTexture(GL10 gl, MeshNode owner, int id) {
    switch(mode) {
    default:
      // The texture coordinate pointer is set before each texture bind.
      owner.texCoordState.draw(gl);
      // Fetched before id is reused as the stage counter below.
      Texture tex = (Texture) owner.textureUnits.textures.get(id);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, tex.glName);
      gl.glEnable(GL10.GL_TEXTURE_2D);
      gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
      // Minification filter comes from the texture, while magnification is fixed to linear.
      gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,tex.minFilter);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

      ObjectList stages = tex.env;
      id = stages.size;

      // Every environment stage sets MODULATE, so any non-zero number of stages ends in the same
      // state; getClass rejects a null stage.
      while(--id >= 0) {
        TextureEnvStage stage = (TextureEnvStage) stages.get(id);
        stage.getClass();
        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
      }

      Surface surface = Surface.INSTANCE;

      // Repeat wrapping in both directions makes coordinates outside 0 to 1 tile the texture.
      gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
      gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);
      return;
    case 0:
      owner.texCoordState.draw(gl);
      Texture tex1 = (Texture) owner.textureUnits.textures.get(id);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, tex1.glName);
      gl.glEnable(GL10.GL_TEXTURE_2D);
      gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,tex1.minFilter);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

      ObjectList stages1 = tex1.env;
      id = stages1.size;

      while(--id >= 0) {
        TextureEnvStage stage1 = (TextureEnvStage) stages1.get(id);
        stage1.getClass();
        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
      }

      gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
      gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);
      return;
    }
  }
}
