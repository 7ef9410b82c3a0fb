/*
 * STAND-IN for a GL10: no GPU driver runs here and a renderer is not rebuilt. It only lets the
 * framework run: every call is kept in order with its arguments, so a run can show what the
 * project's code drew; glGenTextures hands out new non-zero names, glGetError answers GL_NO_ERROR
 * and every other call does nothing.
 */
package com.selritix.jx.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class RecordingGL implements InvocationHandler {

	/** Each call as name(arg, arg, ...), in order. */
	public final List<String> Calls = new ArrayList<String>();

	public final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

	int NextTextureName = 1;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		List<String> values = new ArrayList<String>();
		for (Object arg : args == null ? new Object[0] : args) {
			values.add(String.valueOf(arg));
		}
		Calls.add(method.getName() + "(" + String.join(", ", values) + ")");

		if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (int) args[0]; i++) {
				names[(int) args[2] + i] = NextTextureName++;
			}
		}

		Class<?> type = method.getReturnType();
		if (type == int.class) {
			return GL10.GL_NO_ERROR;
		}
		// glGetString gives null here, while a real GL10 gives the implementation's string.
		return type == boolean.class ? false : null;
	}
}
