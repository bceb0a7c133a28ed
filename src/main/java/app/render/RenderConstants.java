/*
 * Holds one shared node built over empty zero-vertex, zero-face containers.
 */
package app.render;

public abstract class RenderConstants {
      public final static MeshNode DEFAULT_MESH = new MeshNode(0,0);
 }
