/*
 * Contract for objects that upload their pixels into an OpenGL texture.
 */
package app.gl2;

import javax.microedition.khronos.opengles.GL;

public interface GlRenderable {
    void uploadTexture(GL gl);
}
