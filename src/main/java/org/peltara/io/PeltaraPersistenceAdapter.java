package org.peltara.io;

import java.applet.Applet;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The base of an applet's saved state. A subclass, which must be Serializable, fills
 * saveSerialized with what it takes from the applet and loadSerialized with what it gives back.
 */
public class PeltaraPersistenceAdapter {

    /** Takes the state from app into this object's fields. */
    public void saveSerialized(Applet app) {
    }

    /** Gives the state in this object's fields back to app. */
    public void loadSerialized(Applet app) {
    }

    /**
     * Takes app's state with saveSerialized, then writes this object to file.
     */
    public void save(Applet app, File file) throws IOException {
        saveSerialized(app);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(this);
        }
    }

    /**
     * Reads the object that save wrote to file and gives its state to app with loadSerialized.
     */
    public static void restore(Applet app, File file) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            ((PeltaraPersistenceAdapter) in.readObject()).loadSerialized(app);
        }
    }
}
