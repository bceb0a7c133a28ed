/*
 * Applies per-draw GL state for one scene object in one of two modes. Mode 0, built from a
 * MeshNode, walks the mesh's texture units, selects each unit and lets a TextureBinder set it up.
 * Mode 1, built from a RenderNode, syncs fixed-function lights from the node's lighting state: it
 * applies enable changes, uploads dirty light parameters, then releases the texture state. Dirty
 * flags held on the light objects decide what is sent.
 */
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

public final class RenderStateApplier extends Factory {

  /**
   * 0 for mesh texturing and 1 for lighting; fixed by which constructor ran and read by the switch
   * in draw.
   */
  public final int mode;
  /**
   * A TextureBinder in mode 0; in mode 1 it is released at the end of draw, so it must be a
   * Resource.
   */
  public final Object textureState;
  public final Object target;

  public RenderStateApplier(RenderNode context) {
    super(13, false);
    this.mode = 1;
    this.textureState = RenderStateFactory.INSTANCE.create();
    this.target = context;
  }

  public RenderStateApplier(MeshNode mesh) {
    super(13, false);
    this.mode = 0;

    // Pick the texture binding variant depending on what the device supports.
    Device device = Device.INSTANCE;
    // The binder variant is chosen once here, so later changes in device support do not affect
    // this instance.
    this.textureState = device.features.supports(App.current.state) ? new TextureBinder(0) : new TextureBinder(1);
    this.target = mesh;
  }

  @Override
  public final void draw(GL10 gl) {
    int i;
    int numLights;
    int numTextures;

    switch(mode) {
    case 0:

      numTextures = ((MeshNode) target).textureUnits.textures.size;

      for(i = 0; i < numTextures; i++) {
        // Both the server-side and client-side active unit are selected, so the bind and the
        // texture coordinate pointer both land on unit i.
        gl.glActiveTexture(GL10.GL_TEXTURE0+i);
        gl.glClientActiveTexture(GL10.GL_TEXTURE0+i);

        ((TextureBinder) textureState).applyTexture(gl,((MeshNode) target),i);
      }

      return;
    default:
      RenderState lighting = ((RenderNode) target).transform;

      //Apply enable state changes of lights marked dirty.
      numLights = ((ObjectList) lighting.lights).size;

      // Two passes run over the same lights, last index first. Enabling a light marks all its
      // parameters dirty, so the second pass re-uploads them in this same call. For example, if
      // light 2 is dirty and enabled, glEnable(GL_LIGHT0 + 2) runs, and its parameters are sent
      // below.
      i = numLights;
      while(--i >= 0) {
        if(((boolean[]) lighting.lightDirty)[i]) {
          if(((boolean[]) lighting.lightEnabled)[i])  {
            gl.glEnable(GL10.GL_LIGHT0+i);
            lighting.getLight(i).markAllDirty();
          } else {
            gl.glDisable(GL10.GL_LIGHT0+i);
          }

          ((boolean[]) lighting.lightDirty)[i] = false;
        }
      }

      //Upload dirtied light parameters.
      i = numLights;

      while(--i >= 0) {
        ShapeScene light = (ShapeScene) ((ObjectList) lighting.lights).get(i);
        if(light.dirty) {
          // Every light in the list needs an entry in lightIndices, because the looked-up value is
          // unboxed to an int.
          int light0 = GL10.GL_LIGHT0 + (int) ((HashMap) lighting.lightIndices).get(light);

          if(light.position.dirty) {
            light.fillBuffer();
            gl.glLightfv(light0,GL10.GL_POSITION,light.positionBuffer);
            light.position.dirty = false;
          }

          if(light.ambient.dirty) {
            light.ambient.fillBuffer();
            gl.glLightfv(light0,GL10.GL_AMBIENT,light.ambient.buffer);
            light.ambient.dirty = false;
          }

          if(light.diffuse.dirty) {
            light.diffuse.fillBuffer();
            gl.glLightfv(light0,GL10.GL_DIFFUSE,light.diffuse.buffer);
            light.diffuse.dirty = false;
          }

          if(light.specular.dirty) {
            light.specular.fillBuffer();
            gl.glLightfv(light0,GL10.GL_SPECULAR,light.specular.buffer);
            light.specular.dirty = false;
          }

          if(light.emissive.dirty) {
            light.emissive.fillBuffer();

            Surface surface = Surface.INSTANCE;
            gl.glLightfv(light0,GL10.GL_EMISSION,light.emissive.buffer);
            light.emissive.dirty = false;
          }

          if(light.direction.dirty) {
            // Only x and z are copied, with y written as 0. The buffer is rewound before and after
            // the writes so GL reads the three values from the start.
            FloatBuffer spot = light.direction.buffer;
            spot.position(0);
            spot.put(light.direction.x);
            spot.put(0.0f);
            spot.put(light.direction.z);
            spot.position(0);

            gl.glLightfv(light0,GL10.GL_SPOT_DIRECTION,light.direction.buffer);
            light.direction.dirty = false;
          }

          if(light.spotCutoff.dirty) {
            gl.glLightf(light0,GL10.GL_SPOT_CUTOFF, light.spotCutoff.angle);
          }

          if(light.spotExponent.dirty) {
            gl.glLightf(light0,GL10.GL_SPOT_EXPONENT, light.spotExponent.angle);
          }

          if(light.onSwitch.dirty) {
            if(light.onSwitch.enabled) {
              gl.glEnable(light0);
            } else {
              gl.glDisable(light0);
            }

            light.onSwitch.dirty = false;
          }

          if(light.attenuation.dirty) {
            // Linear attenuation is sent as 0 whatever the light holds; only the constant and
            // quadratic terms come from it.
            gl.glLightf(light0, GL10.GL_CONSTANT_ATTENUATION, light.attenuation.x);
            gl.glLightf(light0, GL10.GL_LINEAR_ATTENUATION, 0.0f);
            gl.glLightf(light0, GL10.GL_QUADRATIC_ATTENUATION, light.attenuation.z);
          }

          // Cleared last, so the light is skipped on later calls until something marks it dirty
          // again.
          light.dirty = false;
        }
      }

      ((Resource) textureState).release();
      return;
    }
  }
}
