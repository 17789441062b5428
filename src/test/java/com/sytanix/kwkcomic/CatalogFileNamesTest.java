package com.sytanix.kwkcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sytanix.kwkcomic.appcont.AppConstant;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The file names the splash writes for the first-run bundle carry the catalog's kit id,
 * type, price and product id the way the pickers read them back, with the marker the code's rules
 * give (paid type: _Paid; a free kit item in categories 1, 5 and 7: _Kitimage; else _Free).
 */
public class CatalogFileNamesTest extends AppTestBase {

	private static final Map<String, String> FOLDERS = new HashMap<>();
	static {
		FOLDERS.put("1", AppConstant.TAG_Folder_Character);
		FOLDERS.put("2", AppConstant.TAG_Folder_Character);
		FOLDERS.put("3", AppConstant.TAG_Folder_Widget);
		FOLDERS.put("4", AppConstant.TAG_Folder_ChatBubble);
		FOLDERS.put("5", AppConstant.TAG_Folder_AnimationGIF);
		FOLDERS.put("7", AppConstant.TAG_Folder_Background);
		FOLDERS.put("8", AppConstant.TAG_Folder_Customizable_Character);
		FOLDERS.put("9", AppConstant.TAG_Folder_AnimationGIF_Thumb);
		FOLDERS.put("10", AppConstant.TAG_Folder_ChatBubble_Custom);
	}

	/** Catalog rows of the server stand-in: id, name, category, type, kit, flag, price, product, file. */
	private static List<String[]> bundle() throws Exception {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs/server/data/catalog.txt"), StandardCharsets.UTF_8)) {
			String[] row = line.split("\t");
			if (!line.startsWith("#") && row.length == 9 && row[5].equals("1")) {
				rows.add(row);
			}
		}
		return rows;
	}

	@Test
	public void savedNamesParseBackToTheCatalogAsThePickersReadThem() throws Exception {
		firstStart();

		Map<String, Integer> perFolder = new HashMap<>();
		for (String[] item : bundle()) {
			String id = item[0], name = item[1], category = item[2], type = item[3], kit = item[4];
			String folder = FOLDERS.get(category);
			perFolder.merge(folder, 1, Integer::sum);
			File saved = Arrays.stream(appFolder(folder).listFiles())
					.filter(f -> f.getName().split("_ImageID")[1].split("\\.")[0].equals(id))
					.findFirst().orElse(null);
			assertNotNull("catalog item " + id + " is saved in " + folder, saved);
			String file = saved.getName();

			String marker = !type.equals("1") ? "_Paid"
					: !kit.equals("0") && Arrays.asList("1", "5", "7").contains(category) ? "_Kitimage" : "_Free";
			assertTrue(file + " starts with " + name + marker, file.startsWith(name + marker + "_KitID"));
			assertEquals(file, Integer.parseInt(kit), Integer.parseInt(file.split("_KitID")[1].split("_TypeID")[0]));
			assertEquals(file, type.charAt(0), file.split("_TypeID")[1].charAt(0));
			assertEquals(file, item[6], file.split("_Price")[1].split("_PID")[0]);
			assertEquals(file, item[7], file.split("_PID")[1].split("_ImageID")[0]);
		}
		for (Map.Entry<String, Integer> folder : perFolder.entrySet()) {
			assertEquals("files in " + folder.getKey(), (int) folder.getValue(),
					appFolder(folder.getKey()).list().length);
		}
	}
}
