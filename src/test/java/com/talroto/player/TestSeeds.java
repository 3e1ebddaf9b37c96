package com.talroto.player;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import replacement.server.ReplacementServer;

/** The replacement server's data file with one change, for tests that need other server state. */
public final class TestSeeds {

    private TestSeeds() {
    }

    public interface Edit {
        void apply(JsonObject seed);
    }

    /** @return the path of an edited copy of the default data file */
    public static String edited(Edit edit) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(ReplacementServer.SEED)), StandardCharsets.UTF_8);
        JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
        edit.apply(seed);
        File copy = File.createTempFile("seed", ".json");
        copy.deleteOnExit();
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        return copy.getPath();
    }
}
