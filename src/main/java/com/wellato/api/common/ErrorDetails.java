/*
 * Serializable, XML-mapped error payload holding a message, a numeric error code and an error
 * text. The error text is looked up by code in a properties resource loaded once at class
 * initialization, unless a message is supplied or the code is 0. The getter and setter pairs are
 * what the XML mapping reads and writes.
 */
package com.wellato.api.common;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@XmlRootElement(name = "details")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ErrorDetails implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = LogManager.getLogger(ErrorDetails.class);
    private static final Properties PROPERTIES = initializeProperty();

    private String message;
    private int errcode;
    private String errmsg;

    public ErrorDetails() {
        this(null);
    }

    public ErrorDetails(String messsage) {
        this(0, messsage);
    }

    public ErrorDetails(int errcode, String message) {
        this(errcode, message, null);
    }

    public ErrorDetails(String messsage, Exception innerException) {
        this(0, messsage, innerException);
    }

    public ErrorDetails(int errcode, String messsage, Exception innerException) {
        this.errcode = errcode;
        this.errmsg = PROPERTIES.getProperty(String.valueOf(errcode));
        this.message = messsage;
        // The looked-up text survives only for a nonzero code with a null message: (401, null)
        // takes the resource's text for key "401", while (401, "Bad key") and (0, anything) take
        // the message.
        if (errcode == 0 || message != null) {
            this.errmsg = message;
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    private static Properties initializeProperty(){
        String propertiesFileName = "authservice_errorcodes.properties";
        Properties prop = new Properties();
        // A missing resource yields a null stream, so load throws; the catch logs it and leaves
        // the properties empty, so every lookup returns null.
        try (InputStream propStream = ErrorDetails.class.getClassLoader().getResourceAsStream(propertiesFileName)) {
            prop.load(propStream);
        }catch (Exception e){
            LOGGER.error(e);
        }
        return prop;
    }
}
