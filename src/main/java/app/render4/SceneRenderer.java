package app.render4;

import app.render.MeshNode;
import app.render.GlCapabilities;
import app.render.TextureRegistry;
import app.render.MeshData;
import app.render.VertexBuffer;
import app.render.SoundQueue;
import app.render.RenderState;
import game.scene.RenderNode;
import game.scene.NodeRegistry;
import game.scene.GlResourceListener;
import scene.entity.RenderableNode;
import scene.SceneRef;
import collections.ObjectList;
import model.Vector3;
import model.Texture;
import model.TextureEnvStage;
import app.pool.Resource;
import app.pool.Visitor;
import gesture.Factory;
import app.handler.HandlerDispatcher;
import app.session.Defaults;
import app.engine.Engine;
import logging.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class SceneRenderer extends GlRenderable {

    public final int mode;
    public final Object delegate;

    /**
     * Mode 1 uses the texture manager, mode 2 an effect resource, and any other mode the engine.
     * Later casts of delegate depend on this choice.
     */
    public SceneRenderer(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                delegate = TextureRegistry.INSTANCE;
                break;
            case 2:
                delegate = EffectSystem.INSTANCE.getResource();
                break;
            default:
                delegate = Engine.instance;
                break;
        }
    }

    private void clearGl(GL10 gl) {
    }

    @Override
    public void drawFrame(GL10 gl10, RenderNode state, SceneRef ref) {
        switch (mode) {
            case 1:
                // Fog is off while meshes draw; children are drawn from last to first.
                gl10.glDisable(2912);
                ObjectList list = state.children;
                int count = list.size;
                while (true) {
                    if (--count >= 0) {
                        MeshNode node = (MeshNode) list.get(count);
                        node.onUpdate();
                        drawObject(gl10, state, node);
                    } else {
                        // Turns off the vertex array that beginFrame enabled for mode 1.
                        gl10.glDisableClientState(32884);
                        return;
                    }
                }
            case 2:
                try {
                    ObjectList list2 = state.resourceListener.loaded;
                    int count2 = list2.size;
                    // An exception in any render skips the rest of the list.
                    while (--count2 >= 0) {
                        RenderableNode resource = (RenderableNode) list2.get(count2);
                        resource.render(ref);
                    }
                    return;
                } catch (Exception e) {
                    Logger.log(new RenderState("Exception: ********************", this, "drawScene", e));
                    return;
                }
        }
    }

    @Override
    public void beginFrame(GL10 gl10, RenderNode state) {
        switch (mode) {
            case 1:
                gl10.glEnableClientState(32884);
                return;
            case 2:
                ((Factory) ((Resource) delegate).payload).draw(gl10);
                return;
            default:
                return;
        }
    }

    @Override
    public void setCullState(GL10 gl10) {
        switch (mode) {
            case 1:
                // Counter-clockwise faces are front faces, so back faces are the ones culled.
                gl10.glFrontFace(2305);
                gl10.glCullFace(1029);
                return;
            default:
                return;
        }
    }

    @Override
    public void applyDepthState(GL10 gl10, boolean z) {
        switch (mode) {
            case 1:
                // Depth testing passes nearer fragments, and blending uses standard source alpha.
                gl10.glEnable(2929);
                gl10.glClearDepthf(1.0f);
                gl10.glDepthFunc(513);
                gl10.glDepthRangef(0.0f, 1.0f);
                gl10.glDepthMask(true);
                gl10.glEnable(3042);
                gl10.glBlendFunc(770, 771);
                return;
            case 2:
                gl10.glDepthFunc(513);
                gl10.glDepthRangef(0.0f, 10000.0f);
                // Blend state changes only when z is true; otherwise the earlier blend state
                // stays.
                if (z) {
                    gl10.glEnable(3042);
                    gl10.glBlendFunc(770, 771);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Sets every client state for each mesh, because GL state persists from the previous mesh.
     * Children inherit this mesh's transform.
     */
    public void drawObject(GL10 gl, RenderNode node, MeshNode mesh) {
        if (!mesh.visible) return;

        MeshData data = mesh.meshData;

        int type;
        if (data.hasNormals && mesh.normalsEnabled) {
            Buffer buf = data.normals.buffer;
            // GL reads from the buffer's current position, so each pointer call first rewinds to
            // 0.
            buf.position(0);
            gl.glNormalPointer(5126, 0, buf);
            gl.glEnableClientState(32885);
        } else {
            gl.glDisableClientState(32885);
        }

        // Lighting also needs node.lit and the mesh's own lighting switch.
        if (node.lit && (data.hasNormals) && mesh.normalsEnabled && mesh.isLightingEnabled()) {
            gl.glEnable(2896);
        } else {
            gl.glDisable(2896);
        }


        if (data.hasColors && mesh.vertexColorsEnabled) {
            Buffer buf2 = (ByteBuffer) data.colors.buffer;
            buf2.position(0);
            // Four unsigned bytes per vertex. Without them, the material colour applies to the
            // whole mesh.
            gl.glColorPointer(4, 5121, 0, buf2);
            gl.glEnableClientState(32886);
        } else {
            float r = mesh.material.redFraction;
            float g = mesh.material.greenFraction;
            float b = mesh.material.blueFraction;

            float a = mesh.material.alphaFraction;
            gl.glColor4f(r, g, b, a);
            gl.glDisableClientState(32886);
        }
        type = mesh.renderType;
        // Type 0 is GL_POINTS; types 1 to 3 are the line modes.
        if (type == 0) {
            if (mesh.pointSmoothing) {
                gl.glEnable(2832);
            } else {
                gl.glDisable(2832);
            }
            gl.glPointSize(mesh.pointSize);
        }

        type = mesh.renderType;
        if (type == 1 || type == 3 || type == 2) {
            if (mesh.lineSmoothing) {
                gl.glEnable(2848);
            } else {
                gl.glDisable(2848);
            }
            gl.glLineWidth(mesh.lineWidth);
        }
        // Double-sided meshes turn culling off so their back faces show.
        if (mesh.doubleSided) {
            gl.glDisable(2884);
        } else {
            gl.glEnable(2884);
        }
        // bind a texture to each unit, or unbind it when there is none
        int texCount = GlCapabilities.INSTANCE.textureUnitCount;
        // Every unit is visited so a texture from the previous mesh does not stay bound. Unit i
        // gets texture i, and all units share one coordinate set.
        for (int i = 0; i < texCount; ++i) {
            int glTex = 33984 + i;
            gl.glActiveTexture(glTex);
            gl.glClientActiveTexture(glTex);

            if (data.hasTexCoords && mesh.texturesEnabled) {
                Buffer buf3 = data.texCoords.buffer;
                buf3.position(0);
                gl.glTexCoordPointer(2, 5126, 0, data.texCoords.buffer);
                ObjectList texList = mesh.vertexArray.textures;
                Texture texture = i < texList.size ? (Texture) texList.get(i) : null;
                if (texture != null) {
                    gl.glBindTexture(3553, texture.unit);
                    gl.glEnable(3553);
                    gl.glEnableClientState(32888);
                    // Each bound texture's name must be in mipmapFlags; a missing entry fails on
                    // unboxing.
                    boolean mip = ((Boolean) ((TextureRegistry) delegate).mipmaps.get(texture.name)).booleanValue();
                    // Mipmapped textures minify with linear-mipmap-nearest and others with
                    // nearest. Magnification is linear, and wrapping repeats.
                    gl.glTexParameterf(3553, 10241, mip ? 9985 : 9728);

                    gl.glTexParameterf(3553, 10240, 9729);

                    ObjectList texEnvList = texture.env;
                    int envCount = texEnvList.size;

                    for (int j = 0; j < envCount; ++j) {
                        TextureEnvStage env = (TextureEnvStage) texEnvList.get(j);
                        gl.glTexEnvx(8960, env.pname, env.param);
                    }

                    gl.glTexParameterx(3553, 10242, 10497);
                    gl.glTexParameterx(3553, 10243, 10497);
                } else {
                    gl.glBindTexture(3553, 0);
                    gl.glDisable(3553);
                    gl.glDisableClientState(32888);
                }
            } else {
                gl.glBindTexture(3553, 0);
                gl.glDisable(3553);
                gl.glDisableClientState(32888);
            }
        }

        // Pushed so this transform does not leak to sibling meshes; it is popped only after the
        // children draw.
        gl.glPushMatrix();

        Vector3 pos = mesh.position;
        gl.glTranslatef(pos.x, pos.y, pos.z);

        Vector3 rot = mesh.rotationOrigin;
        // Vertices are scaled first, then rotated about Z, Y and X, then translated.
        gl.glRotatef(rot.x, 1.0F, 0.0F, 0.0F);
        gl.glRotatef(rot.y, 0.0F, 1.0F, 0.0F);
        gl.glRotatef(rot.z, 0.0F, 0.0F, 1.0F);

        Vector3 scale = mesh.scale;
        gl.glScalef(scale.x, scale.y, scale.z);

        VertexBuffer vertices = data.vertices;
        Buffer buf4 = vertices.buffer;
        buf4.position(0);
        gl.glVertexPointer(3, 5126, 0, buf4);

        int count;
        if (!mesh.ignoreFaces) {
            SoundQueue fb = mesh.faceArray;
            count = fb.count;
            ((ShortBuffer) fb.buffer).position(0);
            // Three 16-bit indices per face; for example, 4 faces draw 12 indices.
            gl.glDrawElements(mesh.renderType, count * 3, 5123, (ShortBuffer) fb.buffer);
        } else {
            // Without faces, the vertices are drawn in stored order.
            gl.glDrawArrays(mesh.renderType, 0, vertices.count);
        }

        // groups draw their children inside the parent's transform
        if (mesh.getRenderGroup() == 2) {
            ObjectList list = ((RenderNode) mesh).children;
            int i = list.size;

            while (--i >= 0) {
                MeshNode child = (MeshNode) list.get(i);
                drawObject(gl, node, child);
            }
        }

        gl.glPopMatrix();
    }

    public void addEffect(Visitor node) {
        ((Resource) delegate).setPayload(node);
        HandlerDispatcher.instance.add(node);
    }

    public void initSurface(GL10 gl, RenderNode scene) {
        try {
            NodeRegistry dispatcher = NodeRegistry.instance;
            dispatcher.drawAll(gl);

            GlResourceListener listener = scene.resourceListener;

            // gl must be set before the uploads, which run from last to first.
            listener.gl = gl;
            ObjectList list = listener.loaded;
            int i = list.size;

            while (--i >= 0) {
                app.gl2.GlRenderable renderable = (app.gl2.GlRenderable) list.get(i);
                renderable.uploadTexture(gl);
            }

            dispatcher.validateAll();
            ((Resource) delegate).update(scene);
            Factory settings = Defaults.settings;

            // notify wakes one thread waiting on settings, and it is reached only if every step
            // above succeeded.
            synchronized (settings) {
                settings.notify();
            }
        } catch (Exception ex) {
            Logger.log(new RenderState("Exception", this, "onSurfaceCreated", ex));
        }
    }
}
