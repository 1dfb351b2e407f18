// Stand-in GL20 renderer: draws nothing. Shaders compile and programs link, they report no
// active attributes or uniforms, and every object created gets a new non-zero id.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

final class NullGL20 {
    private NullGL20() {
    }

    static GL20 create() {
        final int[] nextId = {1};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            Class<?> type = method.getReturnType();
            if (type == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? nextId[0]++ : 0;
            if (type == String.class) return "";
            if (type == boolean.class) return false;
            return null;
        });
    }
}
