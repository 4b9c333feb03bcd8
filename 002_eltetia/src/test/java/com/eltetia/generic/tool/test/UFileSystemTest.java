/*
 * Tests UFileSystem's path completion and folder helpers against a temporary folder.
 */
package com.eltetia.generic.tool.test;

import static org.junit.Assert.*;

import com.eltetia.generic.tool.UFileSystem;
import java.io.File;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class UFileSystemTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test public void completeDirectoryPath() {
    String path = UFileSystem.completeDirectoryPath("data");
    assertEquals("data" + File.separator, path);
    // Completion is idempotent: a path that already ends in the separator is returned unchanged.
    assertEquals(path, UFileSystem.completeDirectoryPath(path));
  }

  @Test public void folders() throws Exception {
    String base = tmp.getRoot().getPath() + File.separator;
    File full = tmp.newFolder("full");
    new File(full, "f").createNewFile();
    // initFolder empties an existing folder and creates a missing one, and createFolder makes a
    // new one.
    UFileSystem.initFolder(base, "full");
    UFileSystem.initFolder(base, "new");
    UFileSystem.createFolder(base, "made");
    assertEquals(0, full.list().length);
    assertTrue(new File(base, "new").isDirectory());
    assertTrue(new File(base, "made").isDirectory());
  }
}
