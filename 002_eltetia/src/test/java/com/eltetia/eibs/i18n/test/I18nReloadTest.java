/*
 * Tests that an InternationalBundleImpl built with the reload flag rereads a properties file after
 * its modification time changes, while one built without it keeps its first load. The file is
 * served through a URLClassLoader set as the thread's context loader. The finally block restores
 * the old loader so other tests are unaffected.
 */
package com.eltetia.eibs.i18n.test;

import static org.junit.Assert.assertEquals;

import com.eltetia.eibs.i18n.InternationalBundle;
import com.eltetia.eibs.i18n.InternationalBundleImpl;
import com.eltetia.eibs.i18n.MessageResources;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class I18nReloadTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void reloadSeesChangedFileCacheDoesNot() throws Exception {
    File f = tmp.newFile("i18nreload.properties");
    // Modification times set 60 seconds apart make the change visible even where the file system
    // keeps coarse timestamps.
    write(f, "k=old", 1000000000000L);
    ClassLoader old = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {tmp.getRoot().toURI().toURL()}));
    try {
      MessageResources res = new MessageResources(new String[0]);
      InternationalBundle cached = new InternationalBundleImpl("i18nreload", res);
      InternationalBundle reloading = new InternationalBundleImpl("i18nreload", res, true);
      // Loaded with an empty suffix, the key is then read as '.k'.
      cached.loadResource("");
      assertEquals("old", cached.getString(".k"));
      write(f, "k=new", 1000000060000L);
      cached.loadResource("");
      // The cached instance ignores the newer file.
      assertEquals("old", cached.getString(".k"));
      reloading.loadResource("");
      assertEquals("new", reloading.getString(".k"));
    } finally {
      Thread.currentThread().setContextClassLoader(old);
    }
  }

  private static void write(File f, String text, long time) throws Exception {
    Files.writeString(f.toPath(), text);
    f.setLastModified(time);
  }
}
