package app.render;

import javax.microedition.khronos.opengles.GL10;

import app.system.Surface;
import gesture.Factory;
import collections.ObjectList;
import model.Texture;
import model.TextureEnvStage;

/**
 * Binds one texture of a mesh to the currently active unit. The caller selects the unit first.
 */
public final class TextureBinder extends Factory {

  public final int mode;

  public TextureBinder(int mode) {
    super(13, false);
    this.mode = mode;
  }

  public final void applyTexture(GL10 canvas, MeshNode owner, int id) {
    switch(mode) {
    default:
      // The texture coordinate pointer is set before each texture bind.
      owner.texCoordState.draw(canvas);
      Texture tex = (Texture) owner.textureUnits.textures.get(id);
      canvas.glBindTexture(GL10.GL_TEXTURE_2D, tex.unit);
      canvas.glEnable(GL10.GL_TEXTURE_2D);
      canvas.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
      canvas.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,tex.minFilter);
      canvas.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

      ObjectList layers = tex.env;
      // id is reused as the loop counter, so the texture index is lost after this line.
      id = layers.size;

      // Sets the env mode to MODULATE once per env stage, all on the same active unit.
      while(--id >= 0) {
        TextureEnvStage layer = (TextureEnvStage) layers.get(id);
        layer.getClass();
        canvas.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
      }

      Surface surface = Surface.INSTANCE;

      canvas.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
      canvas.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);
      return;
    case 0:
      owner.texCoordState.draw(canvas);
      Texture tex1 = (Texture) owner.textureUnits.textures.get(id);
      canvas.glBindTexture(GL10.GL_TEXTURE_2D, tex1.unit);
      canvas.glEnable(GL10.GL_TEXTURE_2D);
      canvas.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
      canvas.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,tex1.minFilter);
      canvas.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

      ObjectList layers1 = tex1.env;
      id = layers1.size;

      while(--id >= 0) {
        TextureEnvStage layer1 = (TextureEnvStage) layers1.get(id);
        layer1.getClass();
        canvas.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
      }

      canvas.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
      canvas.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);
      return;
    }
  }
}
