package app.render4;

import javax.microedition.khronos.opengles.GL10;

import app.pool.Resource;
import app.render.MeshData;
import app.render.MeshNode;
import app.render.TextureUnbinder;

/**
 * Draws one mesh with the GL state commands the mesh derived from its flags: shading, lighting,
 * colours, point and line settings, sidedness and textures, then its transform, vertices and faces.
 * The transform is pushed and popped around the mesh and its group children.
 */
public final class MeshRenderer extends Resource {

    public MeshRenderer() {
        super(0);
    }

    /** Lets a mesh update itself before it is drawn. */
    @Override
    public void update(Object target) {
        if (target instanceof MeshNode) {
            ((MeshNode) target).onUpdate();
        }
    }

    @Override
    public void render(GL10 gl, Object target) {
        MeshNode mesh = (MeshNode) target;
        if (!mesh.visible) {
            return;
        }
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        MeshData data = mesh.meshData;
        if (data.hasShading && mesh.normalsEnabled) {
            data.normals.buffer.position(0);
            gl.glNormalPointer(GL10.GL_FLOAT, 0, data.normals.buffer);
            gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
        } else {
            gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        }
        mesh.shadeState.draw(gl);
        mesh.lightState.draw(gl);
        mesh.vertexColorState.draw(gl);
        mesh.pointSmoothState.draw(gl);
        mesh.pointSizeState.draw(gl);
        mesh.lineSmoothState.draw(gl);
        mesh.lineWidthState.draw(gl);
        mesh.cullFaceState.draw(gl);
        // Textures of the mesh drawn before stay bound unless unbound here; textureState binds this
        // mesh's own.
        TextureUnbinder.instance.draw(gl);
        mesh.textureState.draw(gl);

        gl.glPushMatrix();
        mesh.applyTransform(gl);
        if (mesh.getRenderGroup() == 2) {
            int count = mesh.getSortKey();
            while (--count >= 0) {
                render(gl, mesh.getChild(count));
            }
        }
        gl.glPopMatrix();
    }
}
