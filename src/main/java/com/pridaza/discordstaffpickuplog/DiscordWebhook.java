/*
 * Builds a JSON body from the content, username and avatar fields and sends it in one HTTP POST to
 * the URL given at construction. All three setters must be called before execute, because quote
 * runs on every field. A field left null makes execute throw a NullPointerException before any
 * connection is opened.
 */
package com.pridaza.discordstaffpickuplog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts one message to a Discord webhook.
 */
public class DiscordWebhook {

    private final String url;
    private String content;
    private String username;
    private String avatarUrl;

    public DiscordWebhook(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    // Throws when Discord can't be reached or refuses the message.
    public void execute() throws IOException {
        // Each field is always written as a JSON string, so content Red "Chair" becomes "Red
        // \"Chair\"".
        String json = "{\"content\":" + quote(content) + ",\"username\":" + quote(username) + ",\"avatar_url\":" + quote(avatarUrl) + "}";

        HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        // Discord refuses Java's default User-Agent.
        connection.setRequestProperty("User-Agent", "DiscordStaffPickupLog");
        // Without this, getOutputStream refuses to give a stream for the request body.
        connection.setDoOutput(true);

        // Closing the stream through try-with-resources finishes the body before the response is
        // read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }

        // Reading the answer throws on a refusal (4xx or 5xx).
        connection.getInputStream().close();
        connection.disconnect();
    }

    private static String quote(String value) {
        // Backslashes are escaped first; otherwise the backslashes added for quotes and line
        // breaks would be doubled again. Other control characters, such as tab, are passed through
        // as they are.
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }
}
