/*
 * Undoes TextureBinder's setup on the active unit: binds texture 0, turns off 2D texturing and
 * disables the texture coordinate array. One shared instance is kept.
 */
package app.render;

import javax.microedition.khronos.opengles.GL10;

import gesture.Factory;

public final class TextureUnbinder extends Factory {
  public static final TextureUnbinder instance = new TextureUnbinder();

  public TextureUnbinder() {
    super(13, false);
  }

  @Override
  public final void draw(GL10 gl) {
    gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
    gl.glDisable(GL10.GL_TEXTURE_2D);
    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
  }
}
