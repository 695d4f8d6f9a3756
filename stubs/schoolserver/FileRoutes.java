// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * files/... : the bytes the app posted under that path, else the file under data/files/ if present, else,
 * for a path that the data names, a placeholder made up on the spot (solid-colour PNG for .png/.jpg/.jpeg,
 * one-page PDF for .pdf, plain text otherwise). Any other path: 404.
 */
public class FileRoutes {

    public static void register(SchoolServer s) {
        s.route("files", req -> {
            String path = String.join("/", req.segments);
            if (req.segments.isEmpty() || req.segments.contains("..")) {
                return Response.json(404, Response.status("failure", "No such file"));
            }
            byte[] bytes = s.postedFile("/files/" + path);
            File f = new File(new File(s.dataDir(), "files"), path);
            if (bytes == null && f.isFile()) {
                bytes = Files.readAllBytes(f.toPath());
            }
            if (bytes != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                return Response.bytes(bytes, type == null ? "application/octet-stream" : type);
            }
            if (!s.names("/files/" + path)) {
                return Response.json(404, Response.status("failure", "No such file"));
            }
            String name = path.toLowerCase();
            if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                return Response.bytes(png(path.hashCode()), "image/png");
            }
            if (name.endsWith(".pdf")) {
                return Response.bytes(pdf("Placeholder " + path), "application/pdf");
            }
            return Response.bytes(("Placeholder " + path + "\n").getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        });
    }

    /** A 64x64 PNG in one colour (RGB from the low 24 bits). */
    static byte[] png(int rgb) {
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;                               // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(int32(data.length));
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    /** A one-page A4 PDF showing one line of text. */
    static byte[] pdf(String text) {
        String safe = text.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 16 Tf 72 770 Td (" + safe + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
