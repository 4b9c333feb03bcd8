package com.eltetia.services;

import com.eltetia.configuration.ConfReader;
import com.eltetia.configuration.JBIBMMQClient;
import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class MQClient {

    private String qManagerName = null;
    private String channel = "SYSTEM.AUTO.SVRCONN";
    private int port = 1414;
    private int ccsid = -1;
    private String hostname = null;
    private String requestQueueName = null;
    private String responseQueueName = null;
    private MQQueueManager qManager = null;
    private MQMessage mqMsg = new MQMessage();
    private String applicationName = null;
    private int waitInterval = 15 * 1000; //15 seconds

    private static final Logger logger = Logger.getLogger(MQClient.class);

    private String configToLoad = "default";

    private String configFile = "eibs-config.xml";

    /**
     * Creates a {@link MQClient} object with the default config name
     *
     */
    public MQClient() {
        this(null);
    }

    /**
     * Creates a {@link MQClient} object with the config name tiven as parameter
     *
     * @param pConfigToLoad The config name to use. If it is null then the default config name will be loaded.
     */
    public MQClient(String pConfigToLoad) {

        if (pConfigToLoad != null) {
            configToLoad = pConfigToLoad;
        }

        ConfReader cf = ConfReader.getConfReader();
        Hashtable ht = cf.getIbmMqClientCache();
        JBIBMMQClient config = (JBIBMMQClient) ht.get(configToLoad);

        // An unknown config name fails construction instead of leaving a client with null
        // connection settings.
        if (config == null) {
            logger.error("Configuration doesn't exist: '" + configToLoad + "'");
            throw new RuntimeException(
                    "Configuration doesn't exist: '" + configToLoad + "'");
        }

        this.qManagerName = config.getQManagerName();
        this.channel = config.getChannel();
        this.hostname = config.getHostname();
        this.requestQueueName = config.getRequestQueueName();
        this.responseQueueName = config.getResponseQueueName();
        this.port = config.getPort();
        this.ccsid = config.getCcsid();

        // The config values overwrite the field initialisers unconditionally, so a zero port and a
        // null channel fall back to the same defaults here.
        if (port == 0) {
            port = 1414;
        }
        if (channel == null) {
            channel = "SYSTEM.AUTO.SVRCONN";
        }

        // MQEnvironment fields are static and shared by every client in the process, so host,
        // channel, port and CCSID are set from this client's values in openQmgrConn.
        MQEnvironment.properties.put(MQC.TRANSPORT_PROPERTY, MQC.TRANSPORT_MQSERIES_CLIENT);

        MQEnvironment.properties.put(MQC.CONNECT_OPTIONS_PROPERTY, new Integer(MQC.MQCNO_NONE));

        if (logger.isDebugEnabled())
            logger.debug("Config Params.  - Host: '" + hostname + "' - Port: '" + port + "' - QMgr: '" + qManagerName
                    + "' - Channel: '" + channel + "' - CCSID: '" + ccsid
                    + "' - RequestQueue: '" + requestQueueName + "' - ResponseQueue: '"
                    + responseQueueName + "'");
    }

    private void openQmgrConn() {
        MQEnvironment.hostname = hostname;
        MQEnvironment.channel = channel;
        MQEnvironment.port = port;
        // A CCSID of zero or less leaves MQEnvironment.CCSID at its current process-wide value.
        if (ccsid > 0) {
            MQEnvironment.CCSID = ccsid;
        }
        try {
            qManager = new MQQueueManager(qManagerName);
            if (logger.isDebugEnabled())
                logger.debug("Connection succesful to  Host : " + hostname + " - QMgr : "
                        + qManagerName + " - Port : " + port + " - Channel : " + channel);
        } catch (MQException e) {
            logger.error("Connection to QManager " + qManagerName + " failed.");
            // Connection failures are not turned into false or null. The RuntimeException escapes
            // put, get and putAndGet, carrying the cause's text.
            throw new RuntimeException(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
    }

    /**
     * Puts an IBM MQ message in an IBM MQ Queue with a msgid and a corrid autogenereted.
     *
     * @param msg The message string to send.
     * @return True if the message is well send to IBM MQ.
     */
    public boolean put(String msg) {

        boolean response = false;

        openQmgrConn();

        // A fresh message, so ids and header fields left from an earlier put or get are not sent.
        mqMsg = new MQMessage();
        response = putMsg(msg);

        // closeQmgrConn runs even when putMsg returned false. Its commit then has nothing pending
        // from this call.
        closeQmgrConn();

        return response;
    }

    private boolean putMsg(String msg) {

        int opt = MQC.MQOO_OUTPUT;

        MQQueue q_putter = null;

        try {
            q_putter = qManager.accessQueue(requestQueueName, opt);

            // clearMessage empties only the body. Header fields such as messageId, correlationId
            // and putApplicationName stay as the caller set them on the fresh mqMsg.
            mqMsg.clearMessage();
            mqMsg.writeBytes(msg);

        } catch (MQException e) {
            logger.error("Connection to queue " + requestQueueName + " failed.");
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            logger.error("Creation of MQMessage '" + msg + "' failed.");
            e.printStackTrace();
            return false;
        }

        mqMsg.format = MQC.MQFMT_STRING;
        mqMsg.putApplicationType = MQC.MQAT_JAVA;

        if (applicationName != null) {
            mqMsg.putApplicationName = applicationName;
        }

        MQPutMessageOptions pmo = new MQPutMessageOptions();
        // Under syncpoint the message stays invisible to other applications until qManager.commit.
        // closeQmgrConn commits, and putAndGet commits before waiting for the reply.
        pmo.options = MQC.MQPMO_SYNCPOINT;

        try {
            q_putter.put(mqMsg, pmo);
        } catch (MQException e) {
            logger.error("Put message in queue " + requestQueueName + " failed.");
            e.printStackTrace();
            return false;
        }

        if (logger.isDebugEnabled())
            logger.debug("Message succesful sended. MSG : '" + msg + "' QUEUE : " + requestQueueName);

        try {
            q_putter.close();
        } catch (MQException e) {
            logger.error("Error closing queue " + requestQueueName);
            e.printStackTrace();
        }
        return true;
    }

    private void closeQmgrConn() {
        try {
            try {
                qManager.commit();
            } finally {
                qManager.disconnect();
            }
        } catch (MQException e2) {
            logger.error("Error closing QMgr session.");
            e2.printStackTrace();
        }
    }

    /**
     * Puts an IBM MQ message in an IBM MQ Queue using a msgid and a corrid.
     *
     * @param msg           The message string to send.
     * @param messageId     The ID string to set as messageId.
     * @param correlationId The ID string to set as correlationId.
     * @return True if the message is well send to IBM MQ.
     */
    public boolean put(String msg, String messageId, String correlationId, String applicationName) {
        boolean resp = false;

        openQmgrConn();

        resp = putMsg(msg, messageId, correlationId, applicationName);

        closeQmgrConn();

        return resp;
    }

    /**
     * Header fields are set before delegating. putMsg(String) keeps them because it only clears
     * the body.
     */
    private boolean putMsg(String msg, String messageId, String correlationId, String applicationName) {

        mqMsg = new MQMessage();
        if (messageId != null) {
            mqMsg.messageId = messageId.getBytes();
        }
        if (correlationId != null) {
            mqMsg.correlationId = correlationId.getBytes();
        }
        if (applicationName != null) {
            mqMsg.putApplicationName = applicationName;
        }

        if (logger.isDebugEnabled())
            logger.debug("Msg to send. MSG : '" + msg + "' "
                    + "MSGID : '" + messageId + "' " + "CORRID : '" + correlationId + "' ");

        return putMsg(msg);
    }

    /**
     * Gets an IBM MQ message in a response IBM MQ Queue using a msgid and a corrid.
     *
     * @param messageId     The ID string to set as messageId.
     * @param correlationId The ID string to set as correlationId.
     * @return The message string from IBM MQ.
     */
    public String get(String messageId, String correlationId, int waitInterval) {
        String resp = null;

        openQmgrConn();

        resp = getMsg(messageId, correlationId, waitInterval);

        closeQmgrConn();

        return resp;
    }

    private String getMsg(String messageId, String correlationId, int waitInterval) {

        int opt = MQC.MQOO_INPUT_SHARED;
        MQQueue q_getter = null;
        // A fresh message, so header fields and data left from a put do not enter the match
        // criteria.
        mqMsg = new MQMessage();

        try {
            q_getter = qManager.accessQueue(responseQueueName, opt);
        } catch (MQException e) {
            logger.error("Connection to queue " + responseQueueName + " failed.");
            e.printStackTrace();
            return null;
        }

        StringBuffer filler = null;

        // Ids shorter than 24 bytes are padded with NUL characters
        if (messageId != null) {
            filler = new StringBuffer();
            // MQ ids are 24 bytes and matched in full, so "MSGID1" gets 18 NULs to reach 24.
            // Longer ids pass unchanged. The count is in chars, so it equals the byte count only
            // when getBytes yields one byte per char.
            if (messageId.length() < 24) {
                for (int i = 0; i < (24 - messageId.length()); i++) {
                    filler.append('\0');
                }
                messageId += filler;
            }
            mqMsg.messageId = messageId.getBytes();
        }

        if (correlationId != null) {
            filler = new StringBuffer();
            if (correlationId.length() < 24) {
                for (int i = 0; i < (24 - correlationId.length()); i++) {
                    filler.append('\0');
                }
                correlationId += filler;
            }
            mqMsg.correlationId = correlationId.getBytes();
        }

        if (logger.isDebugEnabled())
            logger.debug("MSG TO GET. MSGID : '" + messageId + "'" + " CORRID : '" + correlationId + "'");

        // A negative interval keeps the stored value, 15000 ms initially. Any value of zero or
        // more is stored on the instance and becomes the default for later calls. In main,
        // get(..., 0) makes the last putAndGet, which passes -1, also wait 0 ms.
        if (waitInterval >= 0) {
            this.waitInterval = waitInterval;
        }

        MQGetMessageOptions gmo = new MQGetMessageOptions();
        // With MQGMO_WAIT, an interval of 0 returns at once when no matching message exists.
        // MQGMO_FAIL_IF_QUIESCING ends the wait when the queue manager shuts down.
        gmo.options = MQC.MQGMO_WAIT | MQC.MQGMO_FAIL_IF_QUIESCING;
        gmo.waitInterval = this.waitInterval;

        try {
            q_getter.get(mqMsg, gmo);
        } catch (MQException e1) {
            // MQRC_NO_MSG_AVAILABLE means the wait interval ran out with no matching message.
            if (e1.reasonCode == MQException.MQRC_NO_MSG_AVAILABLE) {
                logger.error("Response Message Not Found, Wait Interval completed.");
            } else {
                logger.error("Get message from queue " + responseQueueName + " failed.");
            }
            e1.printStackTrace();
            return null;
        }

        // Only string-format messages are read. Anything else yields null, the same as no message.
        if (!mqMsg.format.equals(MQC.MQFMT_STRING)) {
            logger.error("Message Format invalid : " + mqMsg.format);
            return null;
        }

        String responseMsg = null;

        try {
            responseMsg = mqMsg.readString(mqMsg.getMessageLength());

            if (logger.isDebugEnabled())
                logger.debug("Msg Succesful Obtained. MSG : '" + responseMsg + "' QUEUE : " + responseQueueName);

        } catch (EOFException e2) {
            logger.error("Error reading messge.");
            e2.printStackTrace();
            return null;
        } catch (IOException e2) {
            logger.error("Error reading message.");
            e2.printStackTrace();
            return null;
        }

        try {
            q_getter.close();
        } catch (MQException e3) {
            logger.error("error closing queue " + responseQueueName);
            e3.printStackTrace();
        }

        return responseMsg;
    }

    /**
     * Puts an IBM MQ message in a request IBM MQ Queue using a msgid and a corrid an waits for a response message.
     *
     * @param msg             The message string to send.
     * @param putMsgId        The id string to set as messageId for send message.
     * @param putCorrelId     The id string to set as correlationId for send message.
     * @param applicationName The name to appear as applicationName at MQMessage.
     * @param getMsgId      	The id string to set as messageId for get message.
     * @param getCorrelId   	The id string to set as correlationId for get message.
     * @param getWaitInterval The wait time in miliseconds for the get methos wait for the response message.
     * @return The response message.
     */
    public String putAndGet(String msg, String putMsgId, String putCorrelId, String applicationName,
                            String getMsgId, String getCorrelId, int getWaitInterval) {
        String resp = null;

        openQmgrConn();

        if (putMsg(msg, putMsgId, putCorrelId, applicationName)) {
            try {
                // The request must be committed before the get, otherwise the responder never sees
                // it and the get just runs out its wait interval. A failed commit skips the get.
                qManager.commit();
                resp = getMsg(getMsgId, getCorrelId, getWaitInterval);
            } catch (MQException e) {
                logger.error("Error executing commit in QMgr " + qManagerName);
                e.printStackTrace();
            }
        }
        closeQmgrConn();

        return resp;
    }

    /**
     * Puts an IBM MQ message in a request IBM MQ Queue using a msgid and a corrid an waits for a response message.
     *
     * @param msg             The message string to send.
     * @param putMsgId        The id string to set as messageId for send message.
     * @param putCorrelId     The id string to set as correlationId for send message.
     * @param applicationName The name to appear as applicationName at MQMessage.
     * @param getMsgId      	The id string to set as messageId for get message.
     * @param getCorrelId   	The id string to set as correlationId for get message.
     * @return The response message.
     */
    public String putAndGet(String msg, String putMsgId, String putCorrelId, String applicationName,
                            String getMsgId, String getCorrelId) {
        String resp = null;

        openQmgrConn();

        if (putMsg(msg, putMsgId, putCorrelId, applicationName)) {
            try {
                // Committed before the get so the request is visible to the responder.
                qManager.commit();
                // -1 reuses the stored wait interval: 15 seconds unless an earlier call stored
                // another value.
                resp = getMsg(getMsgId, getCorrelId, -1);
            } catch (MQException e) {
                logger.error("Error executing commit in QMgr " + qManagerName);
                e.printStackTrace();
            }
        }
        closeQmgrConn();

        return resp;
    }

    /**
     * Runs each call once against the "default" configuration. Return values are overwritten and
     * not checked.
     */
    public static void main(String[] args) {

        MQClient mqc = new MQClient("default");

        boolean resp = false;
        String msg = null;

        resp = mqc.put("MSG SIN IDs...");
        msg = mqc.get(null, null, -1);
        resp = mqc.put("MSG CON IDs", "MSGID1", "CORRID1", "MQCLIENT");
        msg = mqc.get("MSGID1", "CORRID1", 0);
        msg = mqc.putAndGet("MSG CON IDs 2", "MSGID2", "CORRID2", "MQCLIENT", "MSGID2", "CORRID2", 0);
        msg = mqc.putAndGet("MSG CON IDs 3", "MSGID3", "CORRID3", "MQCLIENT", "MSGID3", "CORRID3");
    }

}
