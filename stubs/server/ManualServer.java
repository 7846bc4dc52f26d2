/*
 * Working replacement of the manual server (base path /bamobile/manual/v1.3/ on the "serverUrl"
 * setting). It answers the metadata request of a VIN and locale with the XML that
 * ManualMetadataParser reads, and serves what that metadata names: the content and graphic
 * packages in the format ManualSetupWorker reads (zips made on request from the sample manual's
 * folders), the PDFs, the video, the vehicle image, the interior panorama and the 36 exterior
 * views (drawn on request for their angle). Its data is the small sample manual made for this
 * project in stubs/server/sample/ (catalog.properties names the known VINs, and the demo vehicles
 * by the brand titles that the app sends in their place), read from the working directory, which
 * is the project root under Maven.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GradientPaint;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class ManualServer {

    private static final String BASE = "/bamobile/manual/v1.3/";

    private final File manual;
    private final Properties catalog = new Properties();

    private ManualServer(File sample) throws IOException {
        this.manual = new File(sample, "manual");
        try (Reader in = new FileReader(new File(sample, "catalog.properties"), StandardCharsets.UTF_8)) {
            catalog.load(in);
        }
    }

    public static void register(HttpServer server) {
        try {
            ManualServer manuals = new ManualServer(new File("stubs/server/sample"));
            server.createContext(BASE, exchange -> Http.serve(exchange, manuals::handle));
        } catch (IOException e) {
            throw new IllegalStateException("The sample manual cannot be read", e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE.length());
        String base = Http.origin(exchange) + BASE;
        if (path.equals("metadata")) {
            Http.send(exchange, 200, "application/xml; charset=utf-8", metadata(Http.query(exchange).get("vin"), base));
        } else if (path.equals("packages/content.zip") || path.equals("packages/graphic.zip")) {
            String name = path.substring("packages/".length(), path.length() - ".zip".length());
            Http.send(exchange, 200, "application/zip", zip(new File(manual, name), base));
        } else if (path.equals("images/panorama.jpg")) {
            Http.send(exchange, 200, "image/jpeg", panorama());
        } else if (path.matches("images/exterior/\\d+\\.jpg")) {
            int angle = Integer.parseInt(path.substring("images/exterior/".length(), path.length() - ".jpg".length()));
            Http.send(exchange, 200, "image/jpeg", exterior(angle));
        } else if (path.startsWith("files/") && isFileOfManual(new File(manual, path.substring("files/".length())))) {
            File file = new File(manual, path.substring("files/".length()));
            Http.send(exchange, 200, typeOf(file.getName()), Files.readAllBytes(file.toPath()));
        } else {
            Http.send(exchange, 404, "text/plain", "Not found: " + path);
        }
    }

    /**
     * The metadata of a VIN: its vehicle, the images and the one sample manual with its packages,
     * or, for a missing, malformed or unknown VIN, only the status that says so.
     */
    private String metadata(String vin, String base) {
        String status;
        // the demo vehicles are named as the app sends them, the VINs in capitals
        String facts = vin == null ? null : catalog.getProperty("vin." + vin, catalog.getProperty("vin." + vin.toUpperCase()));
        if (facts != null) {
            status = "OK";
        } else if (vin == null || vin.isEmpty()) {
            status = "MISSING_PARAMETER_VIN";
        } else if (!vin.toUpperCase().matches(Http.VIN)) {
            status = "WRONG_VIN_FORMAT";
        } else {
            status = "VEHICLE_NOT_FOUND";
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        if (facts == null) {
            return xml.append("<manuals status=\"").append(status).append("\"/>\n").toString();
        }
        // brand derivative integrationLevel buildVersion tbid
        String[] vehicle = facts.trim().split("\\s+");
        xml.append("<manuals status=\"OK\" tbid=\"").append(vehicle[4]).append("\">\n");
        xml.append("  <vehicle brand=\"").append(vehicle[0]).append("\" derivative=\"").append(vehicle[1])
                .append("\" integrationLevel=\"").append(vehicle[2]).append("\" buildVersion=\"").append(vehicle[3]).append("\"/>\n");
        xml.append("  <image type=\"main\" url=\"").append(base).append("files/graphic/vehicle/car.png\"/>\n");
        xml.append("  <image type=\"panorama\" url=\"").append(base).append("images/panorama.jpg\"/>\n");
        for (int angle = 0; angle < 360; angle += 10) {
            xml.append("  <image type=\"smartview\" url=\"").append(base).append("images/exterior/").append(angle)
                    .append(".jpg\" angle=\"").append(angle).append("\"/>\n");
        }
        xml.append("  <manual locale=\"").append(catalog.getProperty("manual.locale"))
                .append("\" lastChange=\"").append(catalog.getProperty("manual.lastChange")).append("\">\n");
        xml.append("    <package type=\"content\" url=\"").append(base).append("packages/content.zip\"/>\n");
        xml.append("    <package type=\"graphic\" url=\"").append(base).append("packages/graphic.zip\"/>\n");
        for (String key : catalog.stringPropertyNames()) {
            if (key.startsWith("pdf.")) {
                String name = key.substring("pdf.".length());
                long kilobytes = (new File(manual, "pdf/" + name).length() + 1023) / 1024;
                xml.append("    <package type=\"pdf\" url=\"").append(base).append("files/pdf/").append(name)
                        .append("\" documentType=\"").append(catalog.getProperty(key).replace("'", "&apos;"))
                        .append("\" size=\"").append(kilobytes).append("\" unit=\"KB\"/>\n");
            }
        }
        return xml.append("  </manual>\n</manuals>\n").toString();
    }

    /** A package: the folder zipped, with ${server} in its XML files turned into this server's address. */
    private static byte[] zip(File folder, String base) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            addToZip(out, folder, "", base);
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream out, File folder, String prefix, String base) throws IOException {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            String name = prefix + file.getName();
            if (file.isDirectory()) {
                addToZip(out, file, name + "/", base);
                continue;
            }
            byte[] data = Files.readAllBytes(file.toPath());
            if (name.endsWith(".xml")) {
                data = new String(data, StandardCharsets.UTF_8).replace("${server}", base).getBytes(StandardCharsets.UTF_8);
            }
            out.putNextEntry(new ZipEntry(name));
            out.write(data);
            out.closeEntry();
        }
    }

    private boolean isFileOfManual(File file) throws IOException {
        return file.isFile() && file.getCanonicalPath().startsWith(manual.getCanonicalPath() + File.separator);
    }

    private static String typeOf(String name) {
        Map<String, String> types = Map.of("pdf", "application/pdf", "mp4", "video/mp4", "png", "image/png",
                "jpg", "image/jpeg", "xml", "application/xml", "css", "text/css", "js", "text/javascript");
        return types.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream");
    }

    /** The exterior view from the given angle (0 = front, 90 = right side): a plain car on a road. */
    private static byte[] exterior(int angle) throws IOException {
        BufferedImage image = new BufferedImage(400, 225, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xEAF2F8));
        g.fillRect(0, 0, 400, 150);
        g.setColor(new Color(0x9E9E9E));
        g.fillRect(0, 150, 400, 75);
        double sin = Math.sin(Math.toRadians(angle));
        double cos = Math.cos(Math.toRadians(angle));
        // the length shows from the side, the width from front and back
        int width = (int) (110 * Math.abs(cos) + 260 * Math.abs(sin));
        int left = 200 - width / 2;
        g.setColor(new Color(0x333333));
        int wheelInset = (int) (0.18 * width * Math.abs(sin)) + 8;
        g.fillOval(left + wheelInset - 20, 128, 40, 40);
        g.fillOval(left + width - wheelInset - 20, 128, 40, 40);
        g.setColor(new Color(0x2E5C8A));
        g.fillRoundRect(left, 100, width, 48, 30, 30);
        int cabin = (int) (width * 0.55);
        g.fillRoundRect(200 - cabin / 2 - (int) (20 * sin), 68, cabin, 44, 36, 36);
        // the end that faces the viewer: lights, yellow at the front, red at the back
        if (Math.abs(cos) > 0.2) {
            int face = (int) (110 * Math.abs(cos));
            // seen from the right side the front is on the right, seen from the left on the left
            int faceLeft = sin * cos >= 0 ? left + width - face : left;
            g.setColor(cos > 0 ? new Color(0xFFF2A8) : new Color(0xD32F2F));
            g.fillRect(faceLeft + 6, 112, 14, 10);
            g.fillRect(faceLeft + face - 20, 112, 14, 10);
        }
        g.dispose();
        return jpeg(image);
    }

    /** The interior panorama (equirectangular, 360 x 180 degrees): roof, windows, dashboard, floor. */
    private static byte[] panorama() throws IOException {
        BufferedImage image = new BufferedImage(1024, 512, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(0x5A5A5A), 0, 160, new Color(0xBDBDBD)));
        g.fillRect(0, 0, 1024, 160);
        g.setColor(new Color(0xCFE3F2));
        g.fillRect(0, 160, 1024, 120);
        g.setColor(new Color(0x424242));
        for (int pillar = 0; pillar < 1024; pillar += 256) {
            g.fillRect(pillar + 118, 160, 20, 120);
        }
        g.setPaint(new GradientPaint(0, 280, new Color(0x6E6E6E), 0, 512, new Color(0x303030)));
        g.fillRect(0, 280, 1024, 232);
        // the dashboard and steering wheel ahead (the middle of the image)
        g.setColor(new Color(0x222222));
        g.fillRoundRect(352, 270, 320, 60, 30, 30);
        g.setColor(new Color(0x111111));
        g.fillOval(440, 300, 90, 90);
        g.setColor(new Color(0x6E6E6E));
        g.fillOval(462, 322, 46, 46);
        g.dispose();
        return jpeg(image);
    }

    private static byte[] jpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }
}
