package app.render;

import java.nio.FloatBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import app.device.Device;
import app.pool.Resource;
import app.render4.RenderStateFactory;
import game.scene.RenderNode;
import app.shape.ShapeScene;
import app.state.App;
import app.system.Surface;
import collections.ObjectList;
import gesture.Factory;

/**
 * Mode 0 binds a mesh's textures. Mode 1 pushes dirty light state for a render context.
 */
public final class RenderStateApplier extends Factory {

  public final int mode;
  public final Object textureState;
  public final Object target;

  public RenderStateApplier(RenderNode context) {
    super(13, false);
    this.mode = 1;
    this.textureState = RenderStateFactory.INSTANCE.create();
    this.target = context;
  }

  public RenderStateApplier(MeshNode result) {
    super(13, false);
    this.mode = 0;

    // Pick the texture binding variant depending on what the device supports.
    Device system = Device.INSTANCE;
    // The choice is made once, at construction.
    this.textureState = system.features.supports(App.current.state) ? new TextureBinder(0) : new TextureBinder(1);
    this.target = result;
  }

  @Override
  public final void draw(GL10 canvas) {
    int i;
    int numLights;
    int numTextures;

    switch(mode) {
    case 0:

      numTextures = ((MeshNode) target).vertexArray.textures.size;

      for(i = 0; i < numTextures; i++) {
        // Texture i goes to unit GL_TEXTURE0 + i. Both units are selected because binding follows
        // the active unit, while glEnableClientState follows the client active unit.
        canvas.glActiveTexture(GL10.GL_TEXTURE0+i);
        canvas.glClientActiveTexture(GL10.GL_TEXTURE0+i);

        ((TextureBinder) textureState).applyTexture(canvas,((MeshNode) target),i);
      }

      return;
    default:
      RenderState related = ((RenderNode) target).transform;

      //Apply enable state changes of lights marked dirty.
      numLights = ((ObjectList) related.lights).size;

      // This pass must run before the upload pass. A light switched on is marked all dirty, so the
      // pass below sends every parameter in the same draw.
      i = numLights;
      while(--i >= 0) {
        if(((boolean[]) related.lightDirty)[i]) {
          if(((boolean[]) related.lightEnabled)[i])  {
            canvas.glEnable(GL10.GL_LIGHT0+i);
            related.getLight(i).markAllDirty();
          } else {
            canvas.glDisable(GL10.GL_LIGHT0+i);
          }

          ((boolean[]) related.lightDirty)[i] = false;
        }
      }

      //Upload dirtied light parameters.
      i = numLights;

      while(--i >= 0) {
        ShapeScene light = (ShapeScene) ((ObjectList) related.lights).get(i);
        if(light.dirty) {
          // Each dirty light must have an entry in lightIndices, since a missing one unboxes null
          // and throws.
          int light0 = GL10.GL_LIGHT0 + (int) ((HashMap) related.lightIndices).get(light);

          if(light.normalUp.dirty) {
            light.fillBuffer();
            canvas.glLightfv(light0,GL10.GL_POSITION,light.vertexBuffer);
            light.normalUp.dirty = false;
          }

          if(light.topLeftColor.dirty) {
            light.topLeftColor.fillBuffer();
            canvas.glLightfv(light0,GL10.GL_AMBIENT,light.topLeftColor.buffer);
            light.topLeftColor.dirty = false;
          }

          if(light.topRightColor.dirty) {
            light.topRightColor.fillBuffer();
            canvas.glLightfv(light0,GL10.GL_DIFFUSE,light.topRightColor.buffer);
            light.topRightColor.dirty = false;
          }

          if(light.bottomLeftColor.dirty) {
            light.bottomLeftColor.fillBuffer();
            canvas.glLightfv(light0,GL10.GL_SPECULAR,light.bottomLeftColor.buffer);
            light.bottomLeftColor.dirty = false;
          }

          if(light.bottomRightColor.dirty) {
            light.bottomRightColor.fillBuffer();

            Surface surface = Surface.INSTANCE;
            canvas.glLightfv(light0,GL10.GL_EMISSION,light.bottomRightColor.buffer);
            light.bottomRightColor.dirty = false;
          }

          if(light.normalDown.dirty) {
            FloatBuffer spot = light.normalDown.buffer;
            // Rewinds before and after filling so GL reads from the first element. y is forced to
            // 0.
            spot.position(0);
            spot.put(light.normalDown.x);
            spot.put(0.0f);
            spot.put(light.normalDown.z);
            spot.position(0);

            canvas.glLightfv(light0,GL10.GL_SPOT_DIRECTION,light.normalDown.buffer);
            light.normalDown.dirty = false;
          }

          if(light.flippedAngle.dirty) {
            canvas.glLightf(light0,GL10.GL_SPOT_CUTOFF, light.flippedAngle.angle);
          }

          if(light.zeroAngle.dirty) {
            canvas.glLightf(light0,GL10.GL_SPOT_EXPONENT, light.zeroAngle.angle);
          }

          // Runs after the enable pass above, so this flag has the last say for this draw.
          if(light.borderLine.dirty) {
            if(light.borderLine.enabled) {
              canvas.glEnable(light0);
            } else {
              canvas.glDisable(light0);
            }

            light.borderLine.dirty = false;
          }

          if(light.normalRight.dirty) {
            canvas.glLightf(light0, GL10.GL_CONSTANT_ATTENUATION, light.normalRight.x);
            canvas.glLightf(light0, GL10.GL_LINEAR_ATTENUATION, 0.0f);
            canvas.glLightf(light0, GL10.GL_QUADRATIC_ATTENUATION, light.normalRight.z);
          }

          light.dirty = false;
        }
      }

      ((Resource) textureState).release();
      return;
    }
  }
}
