/*
 * Writes HFUser objects as Java-serialized files named by the user name plus a suffix, resolved
 * against the working directory, and reads them back. serialize takes the file name from
 * hfUser.getName(), so readers must pass that same name and suffix.
 */
package cn.syvatec.gtc.chain.util;

import cn.syvatec.gtc.bc.domain.po.HFUser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FabricUtils {

    public static void serialize(HFUser hfUser, String fileSuffix) throws IOException {
        try (ObjectOutputStream encoder = new ObjectOutputStream(Files.newOutputStream(Paths.get(hfUser.getName().concat(fileSuffix))))) {
            encoder.writeObject(hfUser);
        }
    }

    public static HFUser deserialize(String name, String fileSuffix) throws Exception {
        try (ObjectInputStream decoder = new ObjectInputStream((Files.newInputStream(Paths.get(name.concat(fileSuffix)))))) {
            return (HFUser) decoder.readObject();
        }

    }

    /**
     * Returns null when no file exists, instead of the exception that deserialize would throw.
     */
    public static HFUser tryDeserialize(String name, String fileSuffix) throws Exception {
        if (Files.exists(Paths.get(name.concat(fileSuffix)))) {
            return deserialize(name, fileSuffix);
        }
        return null;
    }
}
