// Stand-in for the B4A JavaObject library (reflection helper): written from its callers in this project.
// The wrapped object is an instance, or a Class for static members.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	// The current activity of the process, else the BA's own context (a service or the application).
	public void InitializeContext(BA ba) {
		BA a = ba.getActivityBA();
		setObject(a != null && a.activity != null ? a.activity : ba.context);
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(forName(className));
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Constructor<?> c : forName(className).getConstructors())
			if (fits(c, args)) {
				setObject(invoke(c, null, args));
				return this;
			}
		throw new NoSuchMethodException(className + " constructor");
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		Object o = getObject();
		Class<?> cls = o instanceof Class ? (Class<?>) o : o.getClass();
		for (Class<?> c = cls; c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && fits(m, args))
					return invoke(m, o instanceof Class ? null : o, args);
		for (Method m : cls.getMethods())
			if (m.getName().equals(name) && fits(m, args))
				return invoke(m, o instanceof Class ? null : o, args);
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object GetField(String name) throws Exception {
		Object o = getObject();
		return field(name).get(o instanceof Class ? null : o);
	}

	public void SetField(String name, Object value) throws Exception {
		Object o = getObject();
		field(name).set(o instanceof Class ? null : o, value);
	}

	private Field field(String name) throws NoSuchFieldException {
		Object o = getObject();
		for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	// Accepts dotted names of nested classes (android.os.Build.VERSION).
	private static Class<?> forName(String name) throws ClassNotFoundException {
		for (String n = name;;) {
			try {
				return Class.forName(n);
			} catch (ClassNotFoundException e) {
				int dot = n.lastIndexOf('.');
				if (dot < 0)
					throw new ClassNotFoundException(name);
				n = n.substring(0, dot) + "$" + n.substring(dot + 1);
			}
		}
	}

	private static boolean fits(Executable e, Object[] args) {
		Class<?>[] types = e.getParameterTypes();
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (t.isPrimitive() ? !(a instanceof Number && t != boolean.class && t != char.class
					|| t == boolean.class && a instanceof Boolean || t == char.class && a instanceof Character)
					: a != null && !t.isInstance(a))
				return false;
		}
		return true;
	}

	private static Object invoke(Executable e, Object target, Object[] args) throws Exception {
		Class<?>[] types = e.getParameterTypes();
		Object[] a = new Object[args.length];
		for (int i = 0; i < a.length; i++)
			a[i] = args[i] instanceof Number ? number(types[i], (Number) args[i]) : args[i];
		try {
			e.setAccessible(true);
		} catch (RuntimeException ignored) {
		}
		try {
			return e instanceof Method ? ((Method) e).invoke(target, a) : ((Constructor<?>) e).newInstance(a);
		} catch (InvocationTargetException ex) {
			Throwable c = ex.getCause();
			throw c instanceof Exception ? (Exception) c : ex;
		}
	}

	private static Object number(Class<?> t, Number n) {
		if (t == int.class || t == Integer.class)
			return n.intValue();
		if (t == long.class || t == Long.class)
			return n.longValue();
		if (t == float.class || t == Float.class)
			return n.floatValue();
		if (t == double.class || t == Double.class)
			return n.doubleValue();
		if (t == short.class || t == Short.class)
			return n.shortValue();
		if (t == byte.class || t == Byte.class)
			return n.byteValue();
		return n;
	}
}
