/*
 * Compiles GLSL source into a GLES 2.0 shader handle and throws with the driver's log on failure;
 * the public fields are plain mutable state that nothing in this class reads or writes.
 */
package app.dxf;

import android.opengl.GLES20;

public final class GlShaderCompiler {
    /**
     * 编译着色器的通用方法
     */
    public static int compileShader(String glsl, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, glsl);
        GLES20.glCompileShader(shader);

        // The status comes back through a one-element array at offset 0, and a value of 0 means
        // compilation failed, so the caller gets either a compiled handle or an exception.
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            throw new IllegalStateException("矢量 GPU 着色器编译失败: " + log);
        }
        return shader;
    }

    public volatile VectorGlSnapshot renderer;
    public long lastFrameTime;
    public int vertexCount;
    public int frameCount;
    public int scale;
    public int width;
    public int height;
    public int textureId;
    public int flags;
    public int offsetX;
    public int offsetY;
}
