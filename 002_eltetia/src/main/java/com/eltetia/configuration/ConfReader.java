/*
 * Loads one XML configuration document into sixteen Hashtables of configuration beans, one table
 * per resource type, all held by a single instance built when the class initialises. The
 * constructor first makes sure log4j has appenders, then resolves the default file through
 * LocateMe, with a fixed file path as fallback, and streams it into load(InputStream). That method
 * replaces every table, then for each resource path walks the matched elements and turns each
 * element child into a bean keyed by the child's tag name. Getters hand out the live tables, and a
 * later load swaps in new ones, so earlier references keep the old contents.
 */
package com.eltetia.configuration;

import com.eltetia.generic.tool.LocateMe;
import com.eltetia.generic.tool.XMLReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.w3c.dom.Node;

/**
 * Reads the eIBS configuration file into caches of configuration beans.
 *
 */
public class ConfReader
{
    /**
     * Shared by the static lookup and the instance loaders; it is initialised before the static
     * block below, so the constructor can already log through it.
     */
    private static final Logger log = Logger.getLogger(ConfReader.class);
    
    /**
     * Name of the log4j configuration file
     */
    public static final String PROPERTY_NAME_LOG_CONFIG_FILE = "eibs-log4j.properties";

    /**
     * Each table maps a child element's tag name to the bean built from that child. All stay null
     * until load(InputStream) runs, so if the constructor cannot find the default file, every
     * getter returns null rather than an empty table.
     */
    private Hashtable dataSourceCache = null;
    private Hashtable jdbcCache = null;
    private Hashtable jmsMessageRouterCache = null;
    private Hashtable socketMessageRouterCache = null;
    private Hashtable mdbCache = null;
    private Hashtable ejbCache = null;
    private Hashtable agentLocatorCache = null;
    private Hashtable processLocatorCache = null;
    private Hashtable bdLocatorCache = null;
    private Hashtable programLocatorCache = null;
    private Hashtable mailSessionCache = null;
    private Hashtable crviewerCache = null;
    private Hashtable fsResourceCache = null;
    private Hashtable ibmMqClientCache = null;
    private Hashtable webServiceCache = null;
    private Hashtable ftpClientCache = null;

    //Local constants
    private static final String ELEMENT_DATASOURCE = "eibs-config.datasource";
    /**
     * Each path is handed to XMLReader.lookForElement in load(InputStream). Every element child of
     * each match becomes one entry in the matching cache. Like DEFAULT_CONFIG_NAME, these are
     * compile-time constants, so their position after the static block does not affect their
     * values during construction.
     */
    private static final String ELEMENT_JDBC = "eibs-config.jdbc";
    private static final String ELEMENT_JMS = "eibs-config.jms-message-router";
    private static final String ELEMENT_SOCKET = "eibs-config.socket-message-router";
    private static final String ELEMENT_MDB = "eibs-config.mdb";
    private static final String ELEMENT_EJB = "eibs-config.ejb";
    private static final String ELEMENT_AGENT_LOCATOR = "eibs-config.agent-locator";
    private static final String ELEMENT_PROCESS_LOCATOR = "eibs-config.process-locator";
    private static final String ELEMENT_BD_LOCATOR = "eibs-config.bd-locator";
    private static final String ELEMENT_PROGRAM_LOCATOR = "eibs-config.program-locator";
    private static final String ELEMENT_MAIL_SESSION = "eibs-config.mail-session";
    private static final String ELEMENT_CRVIEWER = "eibs-config.crviewer";
    private static final String ELEMENT_FILE_SYSTEM_RESOURCE = "eibs-config.fs-resource";
    private static final String ELEMENT_IBM_MQ_CLIENT = "eibs-config.mqclient";
    private static final String ELEMENT_WEBSERVICE_CLIENT = "eibs-config.webservice-client";
    private static final String ELEMENT_FTP_CLIENT = "eibs-config.ftp-client";

    /**
     * The single instance. getConfReader returns it and main touches it; no other code path
     * creates one, because the constructor is private.
     */
    private static ConfReader conf = null;

    /**
     * Runs once, when the class is first initialised, so the logging setup and the load of the
     * default file happen on first use of any static member.
     */
    static
    {
        conf = new ConfReader();
    }

    /**
     * Configures logging before loading so the loaders' log calls reach an appender. It then reads
     * the default configuration, which fills the caches in place.
     */
    private ConfReader()
    {
        // An existing appender on the root logger means logging was already set up elsewhere, and
        // that setup is left untouched.
        boolean rootIsConfigured = Logger.getRootLogger().getAllAppenders().hasMoreElements();
        if (!rootIsConfigured)
        {
            // Only the log4j properties file is located here, without the fixed-path fallback used
            // for the configuration file by fileURL.
            URL url = new LocateMe().fileUrl(PROPERTY_NAME_LOG_CONFIG_FILE);
            if (url != null)
            {
                // Passes the file-system path of the URL; log4j then also re-reads the file when
                // it changes on disk.
                PropertyConfigurator.configureAndWatch(url.getPath());
            }
            else
            {
                // Without a properties file, log4j's basic console configuration is used so the
                // error logging below still produces output.
                BasicConfigurator.configure();
            }
        }
        // Problems here are logged, not thrown, so construction always completes, possibly with
        // null caches.
        load(DEFAULT_CONFIG_NAME);
    }

    //-------------------------------
    // Methods
    //-------------------------------
    /**
     * Returns the static instance
     * @return The unique instance of this class
     */
    public static ConfReader getConfReader()
    {
        // No lazy creation is needed, because the static block already built the instance before
        // this method can run.
        return conf;
    }

    /**
     * Gets the URL of a file
     * @param fName File name this method will look up for a file name
     * in the classpath
     * @return the url of the given filename
     */
    public static URL getUrl(String fName)
    {
        // Public entry to the private lookup; its result can be null, which load(String) reports
        // as a misconfiguration.
        return fileURL(fName);
    }

    /**
     * Default configuration file
     */
    private static final String DEFAULT_CONFIG_NAME = "eibs-config.xml";

    /**
     * Returns the url of the given file, falling back to a fixed
     * configuration file path when it is not found
     * @param fName file name
     * @return the url or null if not found or on error
     */
    private static URL fileURL(String fName)
    {
        // The name is given both to the LocateMe constructor and to fileUrl below.
        LocateMe locateMe = new LocateMe(fName);
        URL url = null;
        try
        {
            // The LocateMe lookup for the given name comes first; only when it yields nothing is
            // the fixed path tried.
            url = locateMe.fileUrl(fName);
            if (url != null)
            {
                return url;
            }
            // This fallback is the same regardless of fName, so any name that LocateMe cannot find
            // resolves to this one file if it exists.
            String filePath = "c:/aaa/config/eibs-config.xml";
            if (!locateMe.checkFile(filePath))
            {
                // url is still null here, so a missing fallback file yields null.
                return url;
            }
            // For example, the fixed path becomes a URL whose text is "file:" followed directly by
            // that path.
            return new URL("file:" + filePath);
        }
        catch (MalformedURLException e)
        {
            // Both throwing points are reached only while url is still null, so this branch
            // returns null as well.
            log.error(e);
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Loads the config from the given file name.
     * This method can be used during testing allowing
     * the name of the used file to be different
     * @param fName file name
     */
    public void load(String fName)
    {
        try
        {
            // A null URL from the lookup skips parsing entirely, so the previous caches, or nulls
            // on first load, stay in place.
            URL url = getUrl(fName);
            if (url != null)
            {
                // Hands the open stream to the parser; the caches are replaced only once this call
                // is reached.
                load(url.openStream());
            }
            else
            {
                // The error is logged only, so callers get no signal other than the unchanged
                // caches.
                log.error("Misconfiguration error!!!!!!!!!!!!!!!");
            }
        }
        catch (MalformedURLException e)
        {
            log.error(e);
            e.printStackTrace();
        }
        catch (IOException e)
        {
            log.error(e);
            e.printStackTrace();
        }
    }

    /**
     * Loads the config from the given directory and file name.
     * This method can be used during testing allowing
     * the name of the used file to be different
     * @param path The path name of the configuration file
     * @param name The name of the configuration file
     */
    public void load(String path, String name)
    {
        File dir = null;
        // A null path resolves the file against the file-system root named by File.separator.
        if (path != null)
        {
            dir = new File(path);
        }
        else
        {
            dir = new File(java.io.File.separator);
        }
        File file = null;
        // A null name falls back to the same default file name that the constructor loads.
        if (name != null)
        {
            file = new File(dir, name);
        }
        else
        {
            file = new File(dir, ConfReader.DEFAULT_CONFIG_NAME);
        }
        try
        {
            // No lookup fallback applies here: a missing file throws FileNotFoundException before
            // any cache is touched.
            load(new FileInputStream(file));
        }
        catch (Exception e)
        {
            // Catches any Exception, including runtime ones raised while parsing, so failures are
            // logged and never reach the caller.
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Load the configuration stream into the class members
     * @param anInputStream
     */
    public void load(InputStream anInputStream)
    {
        //populate
        dataSourceCache = new Hashtable();
        // Every cache is recreated before parsing, so entries from an earlier load never survive a
        // reload, even for types missing from the new file.
        jdbcCache = new Hashtable();
        jmsMessageRouterCache = new Hashtable();
        socketMessageRouterCache = new Hashtable();
        mdbCache = new Hashtable();
        ejbCache = new Hashtable();
        agentLocatorCache = new Hashtable();
        processLocatorCache = new Hashtable();
        bdLocatorCache = new Hashtable();
        programLocatorCache = new Hashtable();
        mailSessionCache = new Hashtable();
        crviewerCache = new Hashtable();
        fsResourceCache = new Hashtable();
        ibmMqClientCache = new Hashtable();
        webServiceCache = new Hashtable();
        ftpClientCache = new Hashtable();

        // The whole document is parsed here; each section below queries this same reader.
        XMLReader xmlReader = new XMLReader(anInputStream);
        Iterator iterator = null;
        //readDatasource
        iterator = xmlReader.lookForElement(ELEMENT_DATASOURCE);
        // A null iterator means the path matched nothing, which leaves that cache empty rather
        // than null.
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                // Loops over all children of each matched element, but only element children are
                // turned into beans.
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    // only element children are read
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        // The tag name of the child, not any attribute, becomes the lookup key;
                        // for example, a child element named main under the datasource path is
                        // stored under "main".
                        String key = nd.getName();
                        JBDatasource bean = new JBDatasource();
                        bean.setName(nd.getAttributeValue("name"));
                        bean.setUserid(nd.getAttributeValue("userid"));
                        bean.setPassword(nd.getAttributeValue("password"));
                        // Hashtable.put replaces an earlier entry with the same key, so among
                        // duplicate tag names across all matched elements the last one read wins.
                        dataSourceCache.put(key, bean);
                    }
                }
            }
        }

        //readJdbc
        iterator = xmlReader.lookForElement(ELEMENT_JDBC);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBJdbc bean = new JBJdbc();
                        bean.setDriver(nd.getAttributeValue("driver"));
                        bean.setUrl(nd.getAttributeValue("url"));
                        bean.setUserid(nd.getAttributeValue("userid"));
                        bean.setPassword(nd.getAttributeValue("password"));
                        jdbcCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readJmsRouter
        iterator = xmlReader.lookForElement(ELEMENT_JMS);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBJmsMessageRouter bean = new JBJmsMessageRouter();
                        bean.setCnxFactory(nd.getAttributeValue("cnx-factory"));
                        bean.setServerQueue(nd.getAttributeValue("server-queue"));
                        bean.setClientQueue(nd.getAttributeValue("client-queue"));
                        // The default stays 0 unless parsing succeeds; a missing attribute makes
                        // Integer.parseInt throw on null and is caught like bad text.
                        int timeout = 0;
                        try
                        {
                            // For example, timeout="30" gives 30, while timeout="abc" or no
                            // attribute leaves 0 and logs the exception at debug level.
                            timeout = Integer.parseInt(nd.getAttributeValue("timeout"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 0.
                            log.debug(e);
                        }
                        // msg-package is copied as raw text with no default, so it is null when
                        // absent.
                        bean.setTimeout(timeout);
                        bean.setMsgPackage(nd.getAttributeValue("msg-package"));
                        jmsMessageRouterCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readSocket
        iterator = xmlReader.lookForElement(ELEMENT_SOCKET);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBSocketMessageRouter bean = new JBSocketMessageRouter();
                        bean.setIp(nd.getAttributeValue("ip"));
                        int port = 0;
                        try
                        {
                            // Port and timeout are parsed independently, so a bad port such as
                            // port="x" gives 0 without affecting a valid timeout.
                            port = Integer.parseInt(nd.getAttributeValue("port"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 0.
                            log.debug(e);
                        }
                        bean.setPort(port);
                        int timeout = 0;
                        try
                        {
                            // Same fallback to 0 as the port above; both failures are logged at
                            // debug level.
                            timeout = Integer.parseInt(nd.getAttributeValue("timeout"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 0.
                            log.debug(e);
                        }
                        bean.setTimeout(timeout);
                        bean.setMsgPackage(nd.getAttributeValue("msg-package"));
                        socketMessageRouterCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readMdb
        iterator = xmlReader.lookForElement(ELEMENT_MDB);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBMdb bean = new JBMdb();
                        bean.setCnxFactory(nd.getAttributeValue("cnx-factory"));
                        bean.setServerQueue(nd.getAttributeValue("server-queue"));
                        bean.setClientQueue(nd.getAttributeValue("client-queue"));
                        int timeout = 0;
                        try
                        {
                            timeout = Integer.parseInt(nd.getAttributeValue("timeout"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 0.
                            log.debug(e);
                        }
                        bean.setTimeout(timeout);
                        bean.setMsgPackage(nd.getAttributeValue("msg-package"));
                        // Reads the same attribute set as the JMS router section, but into its own
                        // bean type and cache.
                        mdbCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readEjb
        iterator = xmlReader.lookForElement(ELEMENT_EJB);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        // Only name and class-name are read; there are no numeric attributes in
                        // this section.
                        String key = nd.getName();
                        JBEjb bean = new JBEjb();
                        bean.setName(nd.getAttributeValue("name"));
                        bean.setClassName(nd.getAttributeValue("class-name"));
                        ejbCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readAgent
        iterator = xmlReader.lookForElement(ELEMENT_AGENT_LOCATOR);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBAgentLocator bean = new JBAgentLocator();
                        bean.setClassName(nd.getAttributeValue("class-name"));
                        // Unlike the other sections, the three numeric failures here are swallowed
                        // without logging, so a bad value silently becomes 0.
                        int pool = 0;
                        try
                        {
                            pool = Integer.parseInt(nd.getAttributeValue("pool-size"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 0.
                        }
                        bean.setPoolSize(pool);
                        int port = 0;
                        try
                        {
                            port = Integer.parseInt(nd.getAttributeValue("port"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 0.
                        }
                        bean.setPort(port);
                        int waitInterval = 0;
                        try
                        {
                            // The attribute name is the camel-case waitInterval, unlike the
                            // hyphenated names used elsewhere in this section.
                            waitInterval = Integer.parseInt(nd.getAttributeValue("waitInterval"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 0.
                        }
                        // The int parsed here is widened to the bean's long field by
                        // setWaitInterval, so the stored range is still limited to int values.
                        bean.setWaitInterval(waitInterval);
                        bean.setUserid(nd.getAttributeValue("userid"));
                        agentLocatorCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readProcess
        iterator = xmlReader.lookForElement(ELEMENT_PROCESS_LOCATOR);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBProcessLocator bean = new JBProcessLocator();
                        bean.setClassName(nd.getAttributeValue("class-name"));
                        int pool = 0;
                        try
                        {
                            // Missing or invalid pool-size becomes 0, logged at debug level, as in
                            // the next two locator sections.
                            pool = Integer.parseInt(nd.getAttributeValue("pool-size"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 0.
                            log.debug(e);
                        }
                        bean.setPoolSize(pool);

                        // Only class-name and pool-size are kept for this locator type.
                        processLocatorCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readBD
        iterator = xmlReader.lookForElement(ELEMENT_BD_LOCATOR);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBBDLocator bean = new JBBDLocator();
                        bean.setClassName(nd.getAttributeValue("class-name"));
                        int pool = 0;
                        try
                        {
                            pool = Integer.parseInt(nd.getAttributeValue("pool-size"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 0.
                            log.debug(e);
                        }
                        bean.setPoolSize(pool);

                        // Same two attributes as the process locator, stored in a separate cache.
                        bdLocatorCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readProgram
        iterator = xmlReader.lookForElement(ELEMENT_PROGRAM_LOCATOR);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBProgramLocator bean = new JBProgramLocator();
                        bean.setClassName(nd.getAttributeValue("class-name"));
                        int pool = 0;
                        try
                        {
                            pool = Integer.parseInt(nd.getAttributeValue("pool-size"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 0.
                            log.debug(e);
                        }
                        bean.setPoolSize(pool);

                        // Same two attributes again, stored in the program locator cache.
                        programLocatorCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readMailSession
        iterator = xmlReader.lookForElement(ELEMENT_MAIL_SESSION);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator
                        .next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBMailSession bean = new JBMailSession();
                        bean.setName(nd.getAttributeValue("name"));
                        bean.setProtocol(nd.getAttributeValue("protocol"));
                        bean.setHost(nd.getAttributeValue("host"));
                        // The port is passed on as attribute text, unparsed here, so no numeric
                        // default applies.
                        bean.setPort(nd.getAttributeValue("port"));
                        bean.setUserid(nd.getAttributeValue("userid"));
                        bean.setPassword(nd.getAttributeValue("password"));
                        bean.setFrom(nd.getAttributeValue("from"));

                        mailSessionCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readCrviewer
        iterator = xmlReader.lookForElement(ELEMENT_CRVIEWER);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                // paths set on the parent element override those of the children
                String pathViewer = node.getAttributeValue("path-viewer");
                String pathReport = node.getAttributeValue("path-report");
                String pathPdf = node.getAttributeValue("path-pdf");
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBCRViewer bean = new JBCRViewer();

                        // For example, a parent with path-pdf="/p" and a child with path-pdf="/c"
                        // stores "/p". With no parent value the child's "/c" is used, and with
                        // neither the field is null.
                        bean.setPathViewer( (pathViewer != null) ? pathViewer : nd.getAttributeValue("path-viewer"));
                        bean.setPathReport( (pathReport != null) ? pathReport : nd.getAttributeValue("path-report"));
                        bean.setPathPdf( (pathPdf != null) ? pathPdf : nd.getAttributeValue("path-pdf"));
                        // The remaining connection fields come only from the child, with no
                        // parent-level value.
                        bean.setLibrary(nd.getAttributeValue("library"));
                        bean.setServer(nd.getAttributeValue("server"));
                        bean.setDatabase(nd.getAttributeValue("database"));
                        bean.setUserid(nd.getAttributeValue("userid"));
                        bean.setPassword(nd.getAttributeValue("password"));

                        crviewerCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readFileSystemResource
        iterator = xmlReader.lookForElement(ELEMENT_FILE_SYSTEM_RESOURCE);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator
                        .next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBFSResource bean = new JBFSResource();
                        bean.setPath(nd.getAttributeValue("path"));
                        bean.setUrl(nd.getAttributeValue("url"));
                        bean.setUserid(nd.getAttributeValue("userid"));
                        bean.setPassword(nd.getAttributeValue("password"));
                        fsResourceCache.put(key, bean);
                    }
                }
            }
        }
        
        //----------------------------------------------------------------------
        //readIbmMqClient
        iterator = xmlReader.lookForElement(ELEMENT_IBM_MQ_CLIENT);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBIBMMQClient bean = new JBIBMMQClient();

                        // host is tried first and hostname only when host is absent, so when both
                        // are set the value of host is kept.
                        bean.setHostname(nd.getAttributeValue("host"));
                        if (bean.getHostname() == null)
                        {
                            bean.setHostname(nd.getAttributeValue("hostname"));
                        }
                        // Three attribute names are tried in order: qManager, queueManager,
                        // queueManagerName. For example, with only queueManagerName="QM1", the
                        // first two give null and the bean gets "QM1".
                        bean.setQManagerName(nd.getAttributeValue("qManager"));
                        if (bean.getQManagerName() == null)
                        {
                            bean.setQManagerName(nd.getAttributeValue("queueManager"));
                            if (bean.getQManagerName() == null)
                            {
                                bean.setQManagerName(nd.getAttributeValue("queueManagerName"));
                            }
                        }
                        bean.setChannel(nd.getAttributeValue("channel"));
                        // Port and ccsid are stored as raw attribute text, not parsed here.
                        bean.setPort(nd.getAttributeValue("port"));
                        bean.setCcsid(nd.getAttributeValue("ccsid"));
                        // requestQueueNme is read only when requestQueueName is absent, so
                        // requestQueueName takes precedence when both are present.
                        bean.setRequestQueueName(nd.getAttributeValue("requestQueueName"));
                        if (bean.getRequestQueueName() == null)
                        {
                            bean.setRequestQueueName(nd.getAttributeValue("requestQueueNme"));
                        }
                        bean.setResponseQueueName(nd.getAttributeValue("responseQueueName"));
                        // The text is stored as given, unlike the agent locator, which parses its
                        // waitInterval into a number.
                        bean.setWaitInterval(nd.getAttributeValue("waitInterval"));

                        ibmMqClientCache.put(key, bean);
                    }
                }
            }
        }
        //readWebServiceClient
        iterator = xmlReader.lookForElement(ELEMENT_WEBSERVICE_CLIENT);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBWebService bean = new JBWebService();
                        bean.setUrl(nd.getAttributeValue("url"));
                        bean.setUserid(nd.getAttributeValue("userid"));
                        bean.setPassword(nd.getAttributeValue("password"));
                        bean.setDomain(nd.getAttributeValue("domain"));
                        bean.setKeyStoreType(nd.getAttributeValue("keyStoreType"));
                        bean.setKeyStore(nd.getAttributeValue("keyStore"));
                        bean.setKeyStorePassword(nd.getAttributeValue("keyStorePassword"));
                        
                        // serviceId is read after the credential and key store attributes; none of
                        // this section's values is parsed or defaulted.
                        bean.setServiceId(nd.getAttributeValue("serviceId"));

                        webServiceCache.put(key, bean);
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //readFtpClient
        iterator = xmlReader.lookForElement(ELEMENT_FTP_CLIENT);
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                XMLReader.AdapterNode node = (XMLReader.AdapterNode) iterator.next();
                for (int i = 0; i < node.childCount(); i++)
                {
                    XMLReader.AdapterNode nd = node.child(i);
                    if (nd.getType() == Node.ELEMENT_NODE)
                    {
                        String key = nd.getName();
                        JBFTPClient bean = new JBFTPClient();
                        bean.setHost(nd.getAttributeValue("host"));
                        bean.setUserid(nd.getAttributeValue("userid"));
                        bean.setPassword(nd.getAttributeValue("password"));
                        bean.setLocalPath(nd.getAttributeValue("local"));
                        bean.setRemotePath(nd.getAttributeValue("remote"));
                        // When port is missing or not a number, 21 is kept instead of 0, and the
                        // failure is not logged.
                        int port = 21;
                        try
                        {
                            port = Integer.parseInt(nd.getAttributeValue("port"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 21.
                        }
                        bean.setPort(port);

                        // fileType keeps 2 when the attribute is missing or not a number; for
                        // example, fileType="1" gives 1.
                        int type = 2;
                        try
                        {
                            type = Integer.parseInt(nd.getAttributeValue("fileType"));
                        }
                        catch (Exception e)
                        {
                            // In case the attribute was not defined or invalid number format is specified, default to 2.
                        }
                        bean.setFileType(type);

                        ftpClientCache.put(key, bean);
                    }
                }
            }
        }
    }

    /**
     * Loads the cache through the static instance
     * @param args Main arguments
     */
    public static void main(String[] args) throws Exception
    {
        // The returned instance is ignored; the call only forces class initialisation, which
        // configures logging and loads the default file.
        getConfReader();
    }

    /**
     * Getter for dataSourceCache
     * @return the dataSourceCache
     */
    public Hashtable getDataSourceCache()
    {
        // Returns the live table, so changes made by a caller are seen by every other caller until
        // the next load replaces it.
        return dataSourceCache;
    }

    /**
     * Getter for ejbCache
     * @return the ejbCache
     */
    public Hashtable getEjbCache()
    {
        return ejbCache;
    }

    /**
     * Getter for jdbcCache
     * @return the jdbcCache
     */
    public Hashtable getJdbcCache()
    {
        return jdbcCache;
    }

    /**
     * Getter for jmsMessageRouterCache
     * @return the jmsMessageRouterCache
     */
    public Hashtable getJmsMessageRouterCache()
    {
        return jmsMessageRouterCache;
    }

    /**
     * Getter for mdbCache
     * @return the mdbCache
     */
    public Hashtable getMdbCache()
    {
        return mdbCache;
    }

    /**
     * Getter for socketMessageRouterCache
     * @return the socketMessageRouterCache
     */
    public Hashtable getSocketMessageRouterCache()
    {
        return socketMessageRouterCache;
    }

    /*********************************
     * @return <code>agentLocatorCache</code>
     */
    public Hashtable getAgentLocatorCache()
    {
        // Values are JBAgentLocator beans keyed by tag name; this table is null only if no load
        // has reached the parser.
        return agentLocatorCache;
    }

    /**********************************
     * @return <code>bdLocatorCache</code>
     */
    public Hashtable getBdLocatorCache()
    {
        return bdLocatorCache;
    }

    /************************************
     * @return <code>processLocatorCache</code>
     */
    public Hashtable getProcessLocatorCache()
    {
        return processLocatorCache;
    }

    /**************************************
     * @return <code>programLocatorCache</code>
     */
    public Hashtable getProgramLocatorCache()
    {
        return programLocatorCache;
    }

    /**
     * @return <code>mailSessionCache</code>
     */
    public Hashtable getMailSessionCache()
    {
        return mailSessionCache;
    }

    /**
     * @return <code>crviewerCache</code>
     */
    public Hashtable getCrviewerCache()
    {
        return crviewerCache;
    }

    /**
     * @return <code>fsResourceCache</code>
     */
    public Hashtable getFsResourceCache()
    {
        return fsResourceCache;
    }

    /**
     * @return <code>ibmMqClientCache</code>
     */
    public Hashtable getIbmMqClientCache()
    {
        return ibmMqClientCache;
    }

    /**
     * Getter for webServiceCache
     * @return the webServiceCache
     */
    public Hashtable getWebServiceCache()
    {
        return webServiceCache;
    }

    /**
     * Setter for webServiceCache
     */
    public void setWebServiceCache(Hashtable webServiceCache)
    {
        // The replacement lasts only until the next load(InputStream), which recreates this table.
        this.webServiceCache = webServiceCache;
    }

    /**
     * Getter for ftpClientCache
     * @return the ftpClientCache
     */
    public Hashtable getFtpClientCache()
    {
        return ftpClientCache;
    }

    /**
     * Setter for ftpClientCache
     */
    public void setFtpClientCache(Hashtable ftpClientCache)
    {
        // Like the web service setter, this is overwritten by the next load(InputStream) call.
        this.ftpClientCache = ftpClientCache;
    }

}
