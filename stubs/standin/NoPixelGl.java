package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL renderer's GL10: the host's OpenGL ES driver, which this machine does not
 * have. It draws no pixels. It answers what the game asks of GL: texture names from
 * glGenTextures, the maximum texture size, no error, and version strings; every other call is
 * taken and has no effect.
 */
public final class NoPixelGl implements InvocationHandler {
    private int nextTexture = 1;

    /**
     * The GL10 the host hands in. Robolectric loads GL10 outside the game's class loader and GL
     * inside it, so the stand-in is both, as a GL context is, and the game's casts to GL hold.
     */
    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(NoPixelGl.class.getClassLoader(), new Class[] { GL10.class, GL.class },
                new NoPixelGl());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
        case "glGenTextures":
            int[] names = (int[]) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) {
                names[(Integer) args[2] + i] = this.nextTexture++;
            }
            return null;
        case "glGetIntegerv":
            if ((Integer) args[0] == GL10.GL_MAX_TEXTURE_SIZE) {
                ((int[]) args[1])[(Integer) args[2]] = 2048;
            }
            return null;
        case "glGetString":
            return (Integer) args[0] == GL10.GL_EXTENSIONS ? "" : "OpenGL ES-CM 1.1 stand-in";
        case "toString":
            return "NoPixelGl";
        case "hashCode":
            return System.identityHashCode(proxy);
        case "equals":
            return proxy == args[0];
        default:
            Class<?> type = method.getReturnType();
            return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
        }
    }
}
