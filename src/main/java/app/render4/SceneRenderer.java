/*
 * Draws scenes through the OpenGL ES 1.0 fixed-function pipeline in one of three modes chosen at
 * construction. In mode 1, beginFrame enables the vertex array, setCullState and applyDepthState
 * set the face, depth and blend rules, and drawFrame updates and draws each child mesh before
 * turning the array off again. In mode 2, drawing goes to a shared resource's payload and to the
 * loaded renderable nodes, and initSurface prepares that resource when the surface is created.
 */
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

    /**
     * Picks the branch each frame hook takes; any value other than 1 or 2 makes drawFrame,
     * beginFrame, setCullState and applyDepthState do nothing.
     */
    public final int mode;
    /**
     * In mode 1 this is the texture registry that drawObject reads mipmap flags from; in mode 2 it
     * is an effect-system resource, which addEffect and initSurface use as a Resource; otherwise
     * it is the engine instance.
     */
    public final Object delegate;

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
                gl10.glDisable(GL10.GL_FOG);
                ObjectList list = state.children;
                // Children are visited from the last index down to zero, and each is updated
                // before it is drawn, so drawObject sees the state onUpdate just set; an empty
                // list goes straight to turning the vertex array off, which undoes beginFrame.
                int count = list.size;
                while (true) {
                    if (--count >= 0) {
                        MeshNode node = (MeshNode) list.get(count);
                        node.onUpdate();
                        drawObject(gl10, state, node);
                    } else {
                        gl10.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                        return;
                    }
                }
            case 2:
                try {
                    ObjectList loaded = state.resourceListener.loaded;
                    // Loaded nodes render in reverse list order, each given the same scene
                    // reference.
                    int i = loaded.size;
                    // An exception in any render skips the rest of the list.
                    while (--i >= 0) {
                        RenderableNode resource = (RenderableNode) loaded.get(i);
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
                // This must run before drawFrame, because drawObject sets the vertex pointer and
                // draws from it.
                gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                return;
            // Draws through the delegate resource's payload, which must be a Factory; addEffect is
            // what sets that payload.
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
                // Counter-clockwise triangles count as front faces and back faces are culled, once
                // drawObject enables GL_CULL_FACE for a single-sided mesh.
                gl10.glFrontFace(GL10.GL_CCW);
                gl10.glCullFace(GL10.GL_BACK);
                return;
            default:
                return;
        }
    }

    @Override
    public void applyDepthState(GL10 gl10, boolean z) {
        switch (mode) {
            case 1:
                // Nearer fragments win and depth is written; blending mixes by source alpha, so a
                // fragment with alpha 0.25 keeps 75% of the colour behind it.
                gl10.glEnable(GL10.GL_DEPTH_TEST);
                gl10.glClearDepthf(1.0f);
                gl10.glDepthFunc(GL10.GL_LESS);
                gl10.glDepthRangef(0.0f, 1.0f);
                gl10.glDepthMask(true);
                gl10.glEnable(GL10.GL_BLEND);
                gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                return;
            case 2:
                gl10.glDepthFunc(GL10.GL_LESS);
                gl10.glDepthRangef(0.0f, 10000.0f);
                // When z is false, blending is not turned off; it keeps whatever state it already
                // had.
                if (z) {
                    gl10.glEnable(GL10.GL_BLEND);
                    gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void drawObject(GL10 gl, RenderNode node, MeshNode mesh) {
        // An invisible mesh returns here, so the children of its group are skipped too.
        if (!mesh.visible) return;

        MeshData data = mesh.meshData;

        int type;
        // Normals are bound only when the data has them and the mesh allows them; otherwise the
        // array is turned off, so a pointer left by an earlier mesh is not read.
        if (data.hasNormals && mesh.normalsEnabled) {
            Buffer normals = data.normals.buffer;
            normals.position(0);
            gl.glNormalPointer(GL10.GL_FLOAT, 0, normals);
            gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
        } else {
            gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        }

        // Lighting also needs node.lit and the mesh's own lighting switch.
        if (node.lit && (data.hasNormals) && mesh.normalsEnabled && mesh.isLightingEnabled()) {
            gl.glEnable(GL10.GL_LIGHTING);
        } else {
            gl.glDisable(GL10.GL_LIGHTING);
        }


        // Per-vertex colours take four unsigned bytes per vertex; without them the whole mesh gets
        // one flat colour from the material's fractions.
        if (data.hasColors && mesh.vertexColorsEnabled) {
            Buffer colors = (ByteBuffer) data.colors.buffer;
            colors.position(0);
            gl.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, colors);
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        } else {
            float r = mesh.material.redFraction;
            float g = mesh.material.greenFraction;
            float b = mesh.material.blueFraction;

            float a = mesh.material.alphaFraction;
            gl.glColor4f(r, g, b, a);
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        }
        type = mesh.renderType;
        // Point smoothing and size apply only to point meshes, and line smoothing and width below
        // apply only to the three line types.
        if (type == GL10.GL_POINTS) {
            if (mesh.pointSmoothing) {
                gl.glEnable(GL10.GL_POINT_SMOOTH);
            } else {
                gl.glDisable(GL10.GL_POINT_SMOOTH);
            }
            gl.glPointSize(mesh.pointSize);
        }

        type = mesh.renderType;
        if (type == GL10.GL_LINES || type == GL10.GL_LINE_STRIP || type == GL10.GL_LINE_LOOP) {
            if (mesh.lineSmoothing) {
                gl.glEnable(GL10.GL_LINE_SMOOTH);
            } else {
                gl.glDisable(GL10.GL_LINE_SMOOTH);
            }
            gl.glLineWidth(mesh.lineWidth);
        }
        // A double-sided mesh turns culling off so both faces show; other meshes cull using the
        // rules from setCullState.
        if (mesh.doubleSided) {
            gl.glDisable(GL10.GL_CULL_FACE);
        } else {
            gl.glEnable(GL10.GL_CULL_FACE);
        }
        // bind a texture to each unit, or unbind it when there is none
        int texCount = GlCapabilities.INSTANCE.textureUnitCount;
        // Every unit is visited, so units beyond the mesh's texture list are cleared; with two
        // units and one texture, unit 0 binds it and unit 1 is unbound. All units read the same
        // coordinate buffer.
        for (int i = 0; i < texCount; ++i) {
            int glTex = GL10.GL_TEXTURE0 + i;
            gl.glActiveTexture(glTex);
            gl.glClientActiveTexture(glTex);

            if (data.hasTexCoords && mesh.texturesEnabled) {
                Buffer texCoords = data.texCoords.buffer;
                texCoords.position(0);
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, data.texCoords.buffer);
                ObjectList texList = mesh.textureUnits.textures;
                Texture texture = i < texList.size ? (Texture) texList.get(i) : null;
                if (texture != null) {
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.glName);
                    gl.glEnable(GL10.GL_TEXTURE_2D);
                    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                    // The texture's name must have an entry in the delegate's mipmaps map, which
                    // needs the mode 1 delegate, and the Boolean is unboxed. True selects
                    // mipmapped minification and false selects nearest-pixel.
                    boolean mip = ((Boolean) ((TextureRegistry) delegate).mipmaps.get(texture.name)).booleanValue();
                    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, mip ? GL10.GL_LINEAR_MIPMAP_NEAREST : GL10.GL_NEAREST);

                    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

                    ObjectList texEnvList = texture.env;
                    int envCount = texEnvList.size;

                    // Environment stages are applied in list order, so a later stage with the same
                    // pname overrides an earlier one.
                    for (int j = 0; j < envCount; ++j) {
                        TextureEnvStage env = (TextureEnvStage) texEnvList.get(j);
                        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, env.pname, env.param);
                    }

                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
                } else {
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
                    gl.glDisable(GL10.GL_TEXTURE_2D);
                    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                }
            } else {
                gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
                gl.glDisable(GL10.GL_TEXTURE_2D);
                gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            }
        }

        gl.glPushMatrix();

        Vector3 pos = mesh.position;
        // Each call multiplies onto the current matrix, so vertices are scaled first, then rotated
        // about Z, Y and X in that order, then translated; the pop at the end keeps this transform
        // from reaching sibling meshes.
        gl.glTranslatef(pos.x, pos.y, pos.z);

        Vector3 rot = mesh.rotationOrigin;
        gl.glRotatef(rot.x, 1.0F, 0.0F, 0.0F);
        gl.glRotatef(rot.y, 0.0F, 1.0F, 0.0F);
        gl.glRotatef(rot.z, 0.0F, 0.0F, 1.0F);

        Vector3 scale = mesh.scale;
        gl.glScalef(scale.x, scale.y, scale.z);

        VertexBuffer vertices = data.vertices;
        Buffer positions = vertices.buffer;
        positions.position(0);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, positions);

        int count;
        // Each face holds three unsigned short indices, so 4 faces draw 12 indices; with
        // ignoreFaces, the vertices are drawn in their stored order instead.
        if (!mesh.ignoreFaces) {
            SoundQueue fb = mesh.faceArray;
            count = fb.count;
            ((ShortBuffer) fb.buffer).position(0);
            gl.glDrawElements(mesh.renderType, count * 3, GL10.GL_UNSIGNED_SHORT, (ShortBuffer) fb.buffer);
        } else {
            gl.glDrawArrays(mesh.renderType, 0, vertices.count);
        }

        // groups draw their children inside the parent's transform
        if (mesh.getRenderGroup() == 2) {
            // The mesh is cast to RenderNode to read its children, which are drawn from the last
            // index down with the same scene node.
            ObjectList list = ((RenderNode) mesh).children;
            int i = list.size;

            while (--i >= 0) {
                MeshNode child = (MeshNode) list.get(i);
                drawObject(gl, node, child);
            }
        }

        gl.glPopMatrix();
    }

    /**
     * The payload stored here is what beginFrame draws in mode 2; the node is also registered with
     * the handler dispatcher.
     */
    public void addEffect(Visitor node) {
        ((Resource) delegate).setPayload(node);
        HandlerDispatcher.instance.add(node);
    }

    public void initSurface(GL10 gl, RenderNode scene) {
        try {
            // Runs when the surface is created: every registered node draws, each loaded
            // renderable uploads its texture in reverse order, the registry validates, and then
            // the delegate resource is updated with the scene.
            NodeRegistry dispatcher = NodeRegistry.instance;
            dispatcher.drawAll(gl);

            GlResourceListener listener = scene.resourceListener;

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

            synchronized (settings) {
                // Wakes one thread waiting on the shared settings object; an exception in any
                // earlier step goes to the log and skips this notify.
                settings.notify();
            }
        } catch (Exception ex) {
            Logger.log(new RenderState("Exception", this, "onSurfaceCreated", ex));
        }
    }
}
