import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Build step: Debian's aapt always numbers the package 0x7f and puts an empty attr type first, so
 * pic_pointer comes out as 0x7f020000. This rewrites the compiled resources.arsc in place to the
 * ids of the committed R (package 0x50, drawable as type 1): 0x50010000.
 */
public class RewriteResourceIds {

    private static final int PACKAGE_ID = 0x50;
    private static final int CHUNK_TYPE = 0x0201;
    private static final int CHUNK_TYPE_SPEC = 0x0202;

    public static void main(String[] args) throws Exception {
        Path arsc = Path.of(args[0]);
        ByteBuffer table = ByteBuffer.wrap(Files.readAllBytes(arsc)).order(ByteOrder.LITTLE_ENDIAN);

        int pkg = 12 + table.getInt(16);
        table.putInt(pkg + 8, PACKAGE_ID);

        // The type names "attr" and "drawable" swap places, so that type 1 is drawable.
        int typeStrings = pkg + table.getInt(pkg + 268);
        int first = table.getInt(typeStrings + 28);
        table.putInt(typeStrings + 28, table.getInt(typeStrings + 32));
        table.putInt(typeStrings + 32, first);

        int end = pkg + table.getInt(pkg + 4);
        for (int chunk = pkg + table.getShort(pkg + 2); chunk < end; chunk += table.getInt(chunk + 4)) {
            int type = table.getShort(chunk);
            if (type == CHUNK_TYPE || type == CHUNK_TYPE_SPEC) {
                byte id = table.get(chunk + 8);
                table.put(chunk + 8, (byte) (id == 1 ? 2 : id == 2 ? 1 : id));
            }
        }
        Files.write(arsc, table.array());
    }
}
