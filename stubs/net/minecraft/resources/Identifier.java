// Stand-in for Minecraft's Identifier: a namespace and a path, checked against the game's format.
package net.minecraft.resources;

import java.util.regex.Pattern;

public final class Identifier {
    private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]+");
    private static final Pattern PATH = Pattern.compile("[a-z0-9_./-]+");

    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        Identifier id = tryBuild(namespace, path);
        if (id == null) {
            throw new IllegalArgumentException("Malformed identifier: " + namespace + ":" + path);
        }
        return id;
    }

    /** Gives null for a malformed identifier; a bare path takes the namespace minecraft. */
    public static Identifier tryParse(String value) {
        // Here an empty namespace before the colon gives null, while Minecraft's tryParse reads it
        // as minecraft. An empty path is also refused here.
        int colon = value.indexOf(':');
        return colon < 0 ? tryBuild("minecraft", value) : tryBuild(value.substring(0, colon), value.substring(colon + 1));
    }

    private static Identifier tryBuild(String namespace, String path) {
        boolean valid = namespace != null && path != null
                && NAMESPACE.matcher(namespace).matches() && PATH.matcher(path).matches();
        return valid ? new Identifier(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
