/*
 * Makes a proxy for any interface whose calls are logged in order to calls and answer null, so a
 * test can check which callbacks arrived.
 */
package testing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A listener of any interface type that records each call's name, and the code of a failure. */
public final class Recorder implements InvocationHandler {

    /**
     * Copy-on-write, so it can be read while entries arrive from other threads.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> T as(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "Recorder";
        }
        String call = method.getName();
        // Only Integer arguments are appended, in order: onError(40003, "msg") logs as
        // onError:40003, and a no-argument method gets a null args array and logs its bare name.
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof Integer) {
                call += ":" + arg;
            }
        }
        calls.add(call);
        return null;
    }

    @Override
    public String toString() {
        return calls.toString();
    }
}
