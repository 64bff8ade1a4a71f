/*
 * Stand-in for the outside GumPacker archive tool, which can't be had: packs a folder into one
 * archive file. A zip written through java.util.zip does the real work.
 */
package com.harmonicarobot.gumwrapper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GumPacker {
	/** Writes every file under dir into outFile, named by its path relative to dir. */
	public static void pack(String dir, String outFile) throws IOException {
		Path root = Paths.get(dir);
		List<Path> files;
		try (Stream<Path> walk = Files.walk(root)) {
			files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(outFile))) {
			for (Path file : files) {
				zip.putNextEntry(new ZipEntry(root.relativize(file).toString().replace('\\', '/')));
				Files.copy(file, zip);
				zip.closeEntry();
			}
		}
	}
}
