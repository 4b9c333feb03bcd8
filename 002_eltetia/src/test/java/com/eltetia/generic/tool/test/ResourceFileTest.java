/*
 * Tests ResourceFileImpl lookups. A dotted name maps to a class-path file, with the dot before the
 * extension kept. A ResourceFile subclass name yields an instance of that class. A missing name
 * and a null loader each throw.
 */
package com.eltetia.generic.tool.test;

import static org.junit.Assert.*;

import com.eltetia.generic.tool.ResourceFile;
import com.eltetia.generic.tool.ResourceFileImpl;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.MissingResourceException;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ResourceFileTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  public static class Res extends ResourceFile {
    protected InputStream handleGetInputStream() {
      return null;
    }
  }

  static String read(ResourceFile f) throws IOException {
    return new String(f.getInputStream().readAllBytes());
  }

  @Test public void findsClassPathFile() throws Exception {
    assertEquals("k=v", read(new ResourceFileImpl().getResourceFile("some.pkg.name.properties")));
  }

  @Test public void subclassNameGivesInstance() throws Exception {
    assertSame(Res.class, new ResourceFileImpl().getResourceFile(Res.class.getName()).getClass());
  }

  @Test public void givenLoader() throws Exception {
    // The file sits at x/y.txt, so in the name x.y.txt the dots before the extension stand for
    // folders.
    Files.writeString(new File(tmp.newFolder("x"), "y.txt").toPath(), "z");
    // The null parent keeps the system class path out, so the file can only come from the
    // temporary folder.
    ClassLoader loader = new URLClassLoader(new URL[] {tmp.getRoot().toURI().toURL()}, null);
    assertEquals("z", read(new ResourceFileImpl().getResourceFile("x.y.txt", loader)));
  }

  @Test public void missingNameOrLoader() throws Exception {
    ResourceFile rf = new ResourceFileImpl();
    assertThrows(MissingResourceException.class, () -> rf.getResourceFile("no.such.txt"));
    // A null loader is not replaced by a default loader.
    assertThrows(NullPointerException.class, () -> rf.getResourceFile("x.y.txt", null));
  }
}
