// Stand-in for Bukkit's YamlConfiguration: a YAML file whose dotted paths are nested sections.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
  private final Map<String, Object> root = new LinkedHashMap<>();

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration configuration = new YamlConfiguration();
    try (Reader reader = Files.newBufferedReader(file.toPath())) {
      Map<String, Object> loaded = new Yaml().load(reader);
      if (loaded != null) {
        configuration.root.putAll(loaded);
      }
    } catch (IOException e) {
    }
    return configuration;
  }

  private Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value;
  }

  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) {
      section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
    }
    // A null value is stored here, where Bukkit's set removes the key.
    section.put(keys[keys.length - 1], value);
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(get(path));
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public void save(File file) throws IOException {
    // Fails if the folder is missing; Bukkit's save creates parent folders.
    try (Writer writer = Files.newBufferedWriter(file.toPath())) {
      new Yaml().dump(root, writer);
    }
  }
}
