package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stands in for two endpoints of the app's server: the world-clock list of countries with their time
 * zones and major cities (the shape the add-clock screen reads, each row's UTC offset taken from the
 * JDK's time-zone data), and the survey post, which answers 200 to a form with a "data" field (every
 * request is recorded by LocalAppServer).
 */
public final class ClockSurveyEndpoints {
    public static final String TIME_ZONES = "/adminservice.asmx/GetTimeZones";
    public static final String SURVEY = "/adminservice.asmx/Survey";

    /**
     * Country, the zone name the server sends, the JDK zone its offset is read from, major cities (comma-separated, as the app splits them).
     * Two rows name zones in the server's own (Windows) style, which Java does not know.
     */
    private static final String[][] COUNTRIES = {
            {"Japan", "Asia/Tokyo", "Asia/Tokyo", "Tokyo,Osaka"},
            {"United Kingdom", "Europe/London", "Europe/London", "London,Manchester"},
            {"France", "Europe/Paris", "Europe/Paris", "Paris,Lyon"},
            {"Russia", "Europe/Moscow", "Europe/Moscow", "Moscow,Saint Petersburg"},
            {"Israel", "Asia/Jerusalem", "Asia/Jerusalem", "Jerusalem,Tel Aviv"},
            {"Egypt", "Africa/Cairo", "Africa/Cairo", "Cairo"},
            {"United States", "America/New_York", "America/New_York", "New York,Boston"},
            {"United States", "America/Los_Angeles", "America/Los_Angeles", "Los Angeles,San Francisco"},
            {"Brazil", "America/Sao_Paulo", "America/Sao_Paulo", "Sao Paulo,Rio de Janeiro"},
            {"Australia", "Australia/Sydney", "Australia/Sydney", "Sydney,Melbourne"},
            {"United Arab Emirates", "Arabian Standard Time", "Asia/Dubai", "Dubai,Abu Dhabi"},
            {"India", "India Standard Time", "Asia/Kolkata", "Mumbai,New Delhi"},
    };

    private ClockSurveyEndpoints() {
    }

    public static void register(LocalAppServer server) {
        server.handlers.put(TIME_ZONES, request -> LocalAppServer.Response.json(timeZonesJson()));
        server.handlers.put(SURVEY, request -> "POST".equals(request.method) && request.form().containsKey("data")
                ? LocalAppServer.Response.status(200) : LocalAppServer.Response.status(400));
    }

    /** {"Table1":[{"UTC":"UTC+9","Time_Zone":"Asia/Tokyo","Country":"Japan","Major_Cities":"Tokyo, Osaka\r"},...]} */
    public static String timeZonesJson() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String[] country : COUNTRIES) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("UTC", utc(TimeZone.getTimeZone(country[2]).getRawOffset()));
            row.put("Time_Zone", country[1]);
            row.put("Country", country[0]);
            // The server's city lists end with a carriage return.
            row.put("Major_Cities", country[3] + "\r");
            rows.add(row);
        }
        return new Gson().toJson(Collections.singletonMap("Table1", rows));
    }

    /** "UTC+9", "UTC-5", or with minutes "UTC+05:30". */
    static String utc(int offsetMillis) {
        int minutes = Math.abs(offsetMillis) / 60_000;
        String sign = offsetMillis < 0 ? "-" : "+";
        return minutes % 60 == 0 ? "UTC" + sign + minutes / 60 : String.format("UTC%s%02d:%02d", sign, minutes / 60, minutes % 60);
    }
}
