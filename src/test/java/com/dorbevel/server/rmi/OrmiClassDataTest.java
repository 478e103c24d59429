/*
 * Builds an enterprise application at test time from the source strings below and deploys it on a
 * started server. It then looks up the bean through an ORMI context and calls it by reflection.
 * The compiled classes go to a temporary folder, not the test classpath, so the client can only
 * read the reply by getting the value class from the server.
 */
package com.dorbevel.server.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.Modules;
import com.dorbevel.server.ServerFixture;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A client without the classes of a deployed .ear, the business interface of its stateless bean
 * and the value class the bean returns, asks the server for them as it reads the replies.
 */
public class OrmiClassDataTest
{
  /**
   * Source of the value class the bean returns; it is serializable so it can travel in the reply,
   * and its toString gives the text asserted below.
   */
  private static final String LABEL =
    "package classdata;\n"
    + "public class Label implements java.io.Serializable {\n"
    + "  private final String text;\n"
    + "  public Label(String text) { this.text = text; }\n"
    + "  public String toString() { return \"label \" + text; }\n"
    + "}\n";

  private static final String LABELER =
    "package classdata;\n"
    + "public interface Labeler { Label label(String text); }\n";

  private static final String LABELER_BEAN =
    "package classdata;\n"
    + "public class LabelerBean implements Labeler { public Label label(String text) { return new Label(text); } }\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void clientReceivesTheApplicationClassesItLacks() throws Exception
  {
    ApplicationServer server = ServerFixture.start(ServerFixture.copyConfig(folder.newFolder("config")));
    try
    {
      // compile takes file-name and source pairs and returns its output directory, from which each
      // class is copied into the jar under its package path.
      File classes = Modules.compile(folder.getRoot(), "Label.java", LABEL, "Labeler.java", LABELER,
        "LabelerBean.java", LABELER_BEAN);
      // The descriptor declares a stateless session bean named Labeler with classdata.Labeler as
      // its remote business interface; that name is what the client looks up.
      File ejb = Modules.archive(new File(folder.getRoot(), "ejb.jar"),
        "META-INF/ejb-jar.xml", "<ejb-jar version=\"3.0\"><enterprise-beans><session><ejb-name>Labeler</ejb-name>"
        + "<business-remote>classdata.Labeler</business-remote><ejb-class>classdata.LabelerBean</ejb-class>"
        + "<session-type>Stateless</session-type></session></enterprise-beans></ejb-jar>",
        "classdata/Label.class", new File(classes, "classdata/Label.class"),
        "classdata/Labeler.class", new File(classes, "classdata/Labeler.class"),
        "classdata/LabelerBean.class", new File(classes, "classdata/LabelerBean.class"));
      // The ear wraps the jar and is deployed as labels, the same name used in the ORMI URL and
      // passed to getApplication.
      Modules.deploy(Modules.archive(new File(folder.getRoot(), "labels.ear"),
        "META-INF/application.xml", "<application><module><ejb>ejb.jar</ejb></module></application>",
        "ejb.jar", ejb), "labels");

      // The calls go by reflection because the test cannot name classdata.Labeler at compile time;
      // the proxy's own class supplies the label method.
      Object bean = OrmiClients.context("ormi://localhost:" + ServerFixture.rmiPort + "/labels", "user", "welcome2")
        .lookup("Labeler");
      Object label = bean.getClass().getMethod("label", String.class).invoke(bean, "ann");
      assertEquals("label ann", label.toString());
      assertEquals("classdata.Label", label.getClass().getName());
      // A loader other than the application's shows that the client defined its own copy of Label.
      assertNotSame(server.getApplication("labels").getClassLoader(), label.getClass().getClassLoader());
    }
    finally
    {
      // Stopping in finally keeps a failed assertion from leaving the server running.
      server.stop();
    }
  }
}
