package net.dravator.temp.common;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * Reaches classes of the main module by name, so temp does not depend on them; a renamed target
 * fails only at run time.
 */
public class Reflection {

	public static Object getStaticProperty(String className, String field) {
		try {
			return Class.forName(className).getField(field).get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Calls the public static method of that name that takes args.length arguments and returns its
	 * result; an unchecked exception it throws is passed on as it is.
	 */
	public static Object callStatic(String className, String method, Object... args) {
		try {
			for (Method m : Class.forName(className).getMethods())
				if (m.getName().equals(method) && m.getParameterTypes().length == args.length)
					return m.invoke(null, args);
			throw new NoSuchMethodException(className + "." + method);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void callSkipToDetail(String className, String method, Context context,
			NewsModel newsModel) {
		callStatic(className, method, context, newsModel);
	}

	public static void callSkipToTemplate(String className, String method, Context context,
			ShowLinkedModel model, int type) {
		callStatic(className, method, context, model, type);
	}

	public static void callLauncher(String className, String method, Context context, Bundle bundle) {
		callStatic(className, method, context, bundle);
	}
}
