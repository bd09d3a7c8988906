/*
 * Static helpers that turn text into objects: an XML file unmarshalled by JAXB into a given class,
 * an X.509 certificate from its text, and a DSA private key from a PEM block holding PKCS#8 data.
 * Each method opens a reader or stream and closes it in a finally block through closeSilent.
 * Because closeSilent logs close errors instead of throwing them, the exception the caller sees is
 * the one from parsing.
 */
package com.wellato.api.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.log4j.Logger;

public final class SerDeUtil {

    private SerDeUtil() {
    }

    public static <T> T buildFromXML(String configFileLocation, Class<T> clazz) throws JAXBException, FileNotFoundException {
        JAXBContext context = JAXBContext.newInstance(clazz);
        Unmarshaller um = context.createUnmarshaller();
        // parse without DTDs or external entities
        XMLInputFactory xif = XMLInputFactory.newInstance();
        xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        // The reader is opened outside the try, so a missing file throws FileNotFoundException
        // with nothing to close.
        FileReader reader = new FileReader(configFileLocation);
        try {
            // Unmarshalling from this StAX reader, not from the file, is what makes the factory
            // settings above govern the parse.
            XMLStreamReader xsr = xif.createXMLStreamReader(reader);
            return (T) um.unmarshal(xsr);
        } catch (XMLStreamException ex) {
            throw new JAXBException(ex);
        } finally {
            closeSilent(reader);
        }
    }

    public static X509Certificate loadPublicX509(String cert) throws GeneralSecurityException, IOException {

        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(cert.getBytes());
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            return (X509Certificate) certFactory.generateCertificate(bais);
        } finally {
            closeSilent(bais);
        }
    }

    public static PrivateKey loadPrivateKey(String keyString) throws IOException,
                                                                                GeneralSecurityException {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new StringReader(keyString));
            String line;
            StringBuilder builder = new StringBuilder();
            boolean inKey = false;
            // Lines before the BEGIN marker are skipped, and the marker line itself is not kept.
            // Body lines are joined without newlines until END; if no END line appears, everything
            // after BEGIN is used.
            for (line = br.readLine(); line != null; line = br.readLine()) {
                if (!inKey) {
                    inKey = startOfPrivateKey(line);
                } else {
                    if (endOfPrivateKey(line)) {
                        break;
                    }
                    builder.append(line);
                }
            }
            // If no BEGIN line was found, the builder is still empty and an empty encoding is
            // passed on.
            return buildPrivateKey(builder.toString());
        } finally {
            closeSilent(br);
        }
    }

    private static boolean endOfPrivateKey(String line) {
        // Any key-type word may sit between the fixed parts, as in "-----END EC PRIVATE KEY-----";
        // a line with trailing whitespace does not match.
        return line.startsWith("-----END ") && line.endsWith(" PRIVATE KEY-----");
    }

    private static boolean startOfPrivateKey(String line) {
        return line.startsWith("-----BEGIN ") && line.endsWith(" PRIVATE KEY-----");
    }

    private static PrivateKey buildPrivateKey(String keyData)  throws GeneralSecurityException {
        byte[] encoded = DatatypeConverter.parseBase64Binary(keyData);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encoded);
        // Only DSA keys are accepted here; a PKCS#8 key of another algorithm, such as RSA, fails
        // in generatePrivate.
        KeyFactory kf = KeyFactory.getInstance("DSA");
        return kf.generatePrivate(keySpec);
    }

    private static void closeSilent(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ex) {
            Logger.getLogger(SerDeUtil.class).error(ex);
        }
    }


}
