/*
 * Checks the static int fields of each class nested in R: every value must carry 0x7f in its top
 * byte, share one second byte within its class, and be unique. Each class must have its own second
 * byte.
 */
package sa.ralvitix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void eachTypeHasItsOwnTypeByteAndEveryIdIsUnique() throws Exception {
    Map<Integer, String> typeOfByte = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Integer typeByte = null;
      for (Field field : type.getDeclaredFields()) {
        // Only static int fields are checked; fields of other types are skipped.
        if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
          continue;
        }
        String name = type.getSimpleName() + "." + field.getName();
        int id = field.getInt(null);
        assertEquals(name + " is not in the app's package", 0x7f, id >>> 24);
        // This takes the second-highest byte, so 0x7f020005 gives 0x02.
        int idTypeByte = (id >> 16) & 0xff;
        // The first checked field sets the byte that every later field in the class must match.
        if (typeByte == null) {
          typeByte = idTypeByte;
        }
        assertEquals(name + " has another type byte than its class", (int) typeByte, idTypeByte);
        assertTrue(name + " repeats an id", ids.add(id));
      }
      // Classes without static int fields claim no byte.
      if (typeByte != null) {
        String other = typeOfByte.put(typeByte, type.getSimpleName());
        assertTrue(type.getSimpleName() + " shares its type byte with " + other, other == null);
      }
    }
    // Exactly seven classes must have claimed a byte.
    assertEquals(7, typeOfByte.size());
  }
}
