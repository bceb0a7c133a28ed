package model;

import javax.microedition.khronos.opengles.GL10;

/**
 * One texture environment setting of a texture: the parameter name and its value for
 * glTexEnvx. Every stage made here modulates the texture with the fragment colour.
 */
public final class TextureEnvStage {

    public final int pname;
    public final int param;

    public TextureEnvStage() {
        this(GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    }

    public TextureEnvStage(int pname, int param) {
        this.pname = pname;
        this.param = param;
    }

    @Override
    public String toString() {
        return "TextureEnv: " + pname + " " + param;
    }
}
