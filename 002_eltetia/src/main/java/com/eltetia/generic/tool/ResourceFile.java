/*
 * Locates a named resource through a class loader and hands it back as a ResourceFile.
 * getResourceFile first tries the name as a ResourceFile subclass to instantiate. Failing that, it
 * reads it as a classpath file, fully loaded into a ResourceFileImpl. Subclasses supply content
 * through handleGetInputStream, which getInputStream wraps. A lookup that finds nothing, or throws
 * any Exception, ends in MissingResourceException; Errors pass through unchanged.
 */
package com.eltetia.generic.tool;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.MissingResourceException;

public abstract class ResourceFile {
    /**
     * Identity sentinel used as the not-found marker only when no loader is given.
     */
    private final Integer DEFAULT_NOT_FOUND = new Integer(-1);
    private InputStream resourceInputStream = null;
    private String resourceFileName = null;

    public ResourceFile() {
    }

    /**
     * Prefers the subclass stream, then the resourceInputStream field; if both are null, it
     * throws, naming resourceFileName.
     */
    public final InputStream getInputStream()
            throws MissingResourceException {
        InputStream stream = handleGetInputStream();
        if (stream == null)
            stream = resourceInputStream;

        if (stream == null)
            throw new MissingResourceException("Can't find resource file "
                    + resourceFileName, resourceFileName, "");

        return stream;
    }

    protected abstract InputStream handleGetInputStream()
            throws MissingResourceException;

    /**
     * skip(1) drops getClassContext, so stack[0] and stack[1] are getLoader and getResourceFile
     * (both ResourceFile), and stack[2] is the class that called getResourceFile(String). Its
     * loader is used, or the system loader if it has none.
     */
    private static ClassLoader getLoader() {
        Class stack[] = getClassContext();
        Class c = stack[2];
        ClassLoader cl = c != null ? c.getClassLoader() : null;
        if (cl == null)
            cl = ClassLoader.getSystemClassLoader();
        for (int i = 0; i < stack.length; i++)
            stack[i] = null;

        return cl;
    }

    private static Class[] getClassContext() {
        return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(
                frames -> frames.skip(1).map(StackWalker.StackFrame::getDeclaringClass).toArray(Class[]::new));
    }

    /**
     * Resolves with the caller's class loader; the overload below demands an explicit non-null
     * loader.
     */
    public final ResourceFile getResourceFile(String resourceName)
            throws MissingResourceException {
        return getResourceFileImpl(resourceName, getLoader());
    }

    public final ResourceFile getResourceFile(String resourceName, ClassLoader loader)
            throws MissingResourceException {
        if (loader == null)
            throw new NullPointerException();
        else
            return getResourceFileImpl(resourceName, loader);
    }

    private ResourceFile getResourceFileImpl(String resourceName, ClassLoader loader) {

        if (resourceName == null)
            throw new NullPointerException();
        // NOTFOUND is the loader itself or DEFAULT_NOT_FOUND and is compared by identity, so only
        // a null result from findResource counts as missing.
        Object NOTFOUND = loader == null ? DEFAULT_NOT_FOUND : loader;
        Object resource = NOTFOUND;
        try {
            resource = findResource(loader, resourceName);
            if (resource == null)
                resource = NOTFOUND;
        } catch (Exception  ex) {
            throwMissingResourceException(resourceName);
        } catch (Error ex) {
            throw ex;
        }
        if (resource == NOTFOUND)
            throwMissingResourceException(resourceName);
        return (ResourceFile) resource;
    }

    private void throwMissingResourceException(String resourceName) throws MissingResourceException {
        throw new MissingResourceException("Can't find resource file "
                + resourceName, resourceName, "");
    }

    /**
     * On success the name is stored on this instance, not on the returned one, for
     * getInputStream's error text.
     */
    private Object findResource(ClassLoader loader, String resourceName) {
        Object result = loadResource(loader, resourceName);
        if (result != null) {
            resourceFileName = resourceName;
        }
        return result;
    }


    private Object loadResource(ClassLoader loader, String resourceName) {
        try {
            Class resourceClass;
            if (loader != null)
                resourceClass = loader.loadClass(resourceName);
            else
                resourceClass = Class.forName(resourceName);
            // The class must be a ResourceFile subtype with a usable no-arg constructor; any load
            // or instantiation failure falls through to the file lookup.
            if (ResourceFile.class.isAssignableFrom(resourceClass))
                return resourceClass.newInstance();
        } catch (Exception ex) {/* fall through */}
        catch (LinkageError ex) {/* fall through */};

        // Not a class: treat the name as "package.path.name.ext" and load it as a resource
        String ext = resourceName.substring(resourceName.lastIndexOf('.'));
        // The last dot segment is the extension: "com.eltetia.conf.app.properties" becomes
        // "com/eltetia/conf/app.properties". A name with no dot makes substring throw, which
        // getResourceFileImpl reports as missing.
        resourceName = resourceName.substring(0, resourceName.lastIndexOf('.'));

        final String resName = resourceName.replace('.', '/') + ext;

        PrivilegedAction privilegedAction = new PrivilegedAction() {

            @Override
            public Object run() {
                if (loader != null) {
                    return loader.getResourceAsStream(resName);
                }
                else {
                    // Without a loader, the system class loader is searched.
                    return ClassLoader.getSystemResourceAsStream(resName);
                }
            }
        };

        InputStream stream = (InputStream) AccessController.doPrivileged(privilegedAction);
        if (stream != null) {
            stream = new BufferedInputStream(stream);
            ResourceFileImpl impl;
            try {
                // The whole resource is copied into memory, so the returned object holds no open
                // classpath stream.
                impl = new ResourceFileImpl(new ByteArrayInputStream(stream.readAllBytes()));
            } catch (Exception ex) {

                try {
                    stream.close();
                } catch (Exception ex2) {
                    ;
                }
                // A read failure yields null, which the caller reports as a missing resource.
                return null;

            } finally {
                try {
                    stream.close();
                } catch (Exception ex1) {
                    ;
                }
            }

            try {
                stream.close();
            } catch (Exception e) {
                ;
            }

            return impl;
        } else {
            return null;
        }
    }


}
