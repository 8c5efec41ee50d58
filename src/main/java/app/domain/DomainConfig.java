/*
 * Loads a JSON asset into a tree of domains, categories, levels and texts held in nested lists.
 * The constructor reads and parses the file, copies the top-level strings, then walks the domains
 * object with nested EntryVisitor callbacks. forEachEntry hands each key and its object value to a
 * visitor, which builds one item, recurses into that item's child object and appends the item to
 * the list it was given. optString, optObject and keysOf catch their own errors and return an
 * empty string, null or the keys read so far.
 */
package app.domain;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainConfig{

  public String title="",mobapp="",description="",aboutText="";
  public ArrayList<Domain> domains;
  public JSONObject json;
  public DomainConfig(Context context, String path){
    JSONObject parsed;
    try {
      final InputStream stream=context.getAssets().open(path);
      final byte[] buffer=new byte[stream.available()];
      stream.read(buffer);
      stream.close();
      parsed = new JSONObject(new String(buffer, "UTF-8"));
    }catch (Exception e){
      e.printStackTrace();
      parsed = null;
    }
    // continues with a null object when the asset could not be read
    try {
      // With an unreadable asset, json is null and optString returns empty strings. domains is
      // still created empty. optObject then throws a NullPointerException that its JSONException
      // catch does not take, so the outer catch ends the parse with no domains.
      json = parsed;
      title=optString(json,"title");
      mobapp=optString(json,"mobapp");
      description=optString(json,"description");
      optString(json, "about");
      aboutText=optString(json, "about_text");
      // Each list follows the order that keys() yields for its JSON object, and the fragment uses
      // category positions as tab positions.
      domains=new ArrayList<>();
      forEachEntry(domains, optObject(json,"domains"), new DomainConfig.EntryVisitor() {
        @Override
        public <T> void onEntry(JSONObject obj, String key, ArrayList<T> list) {
          Domain newDomain=new DomainConfig.Domain(key,null);
          newDomain.categories=new ArrayList<>();
          visitEntries(DomainConfig.this,newDomain.categories,obj, new EntryVisitor() {
            @Override
            public <T> void onEntry(JSONObject obj, String key, ArrayList<T> list) {
              Category newCategorie=new Category(
                key,
                optString(obj,"icon"),
                optString(obj,"details"),
                optString(obj,"type"),
                null
              );
              newCategorie.levels=new ArrayList<>();
              forEachEntry(newCategorie.levels, optObject(obj,"levels"), new DomainConfig.EntryVisitor() {
                @Override
                public <T> void onEntry(JSONObject obj, String key, ArrayList<T> list) {
                  Level newLevel=new Level(key, optString(obj,"details"),null);
                  newLevel.texts=new ArrayList<>();
                  JSONObject texts = optObject(obj, "texts");
                  if (texts!=null){
                    for (String title:keysOf(texts)){
                      Text newText=new DomainConfig.Text(title,optString(texts,title));
                      newLevel.texts.add(newText);
                    }
                  }
                  // Each item is appended only after its children are built. If a nested lookup
                  // throws, the partly built item is left out of its list.
                  list.add((T) newLevel);
                }
              });
              list.add((T) newCategorie);
            }
          });

          list.add((T) newDomain);
        }
      });
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  public final String optString(JSONObject json, String key){
    try {
      return json.getString(key);
    }catch (Exception e){
      e.printStackTrace();
    }
    return "";
  }
  public final JSONObject optObject(JSONObject json, String key){
    try {
      return json.getJSONObject(key);
    }catch (JSONException e){
      e.printStackTrace();
    }
    return null;
  }
  public static void visitEntries(DomainConfig config, ArrayList list, JSONObject obj, EntryVisitor entryVisitor){
    config.forEachEntry(list, obj, entryVisitor);
  }
  /**
   * A key whose value is not an object reaches onEntry with a null object. For a category or level
   * entry, the nested optObject call then throws and ends the whole parse in the constructor's
   * catch. A null domain object just yields no categories.
   */
  public final <T> void forEachEntry(ArrayList<T> list, JSONObject obj, EntryVisitor entryVisitor){
    if(obj != null) {
      for(String key:keysOf(obj)) {
         entryVisitor.onEntry(optObject(obj, key),key, list);
      }
    }
  }
  /**
   * Copies the key iterator into a list; on a null object the exception is printed and an empty
   * list is returned.
   */
  public final ArrayList<String> keysOf(JSONObject json){
    ArrayList<String> keys=new ArrayList<>();
    try {
      Iterator<String> iterator = json.keys();
      while(iterator.hasNext()){
        keys.add(iterator.next());
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    return keys;
  }
  public interface EntryVisitor{
    <T> void onEntry(JSONObject obj, String key, ArrayList<T> list);
  }

  /**
   * These are inner, non-static classes, so each instance needs an enclosing DomainConfig, which
   * the anonymous visitors supply.
   */
  public class Domain {
    public String name;
    public ArrayList<Category> categories;

    /**
     * The list argument is not stored: categories starts null and the parser assigns a new list
     * right after construction. Category and Level work the same way.
     */
    public Domain(String name, ArrayList<Category> categories) {
      this.name = name;
      this.categories = null;
    }
  }

  public class Category {
    public String name;
    public String icon;
    public String details;
    public String type;
    public ArrayList<Level> levels;

    public Category(String name,String icon,String details, String type,ArrayList<Level> levels) {
      this.name = name;
      this.icon = icon;
      this.details = details;
      this.type = type;
      this.levels = null;
    }
  }


  public class Level {
    public String name,details;
    public ArrayList<Text> texts;

    public Level(String name, String details,ArrayList<Text> texts) {
      this.name = name;
      this.details=details;
      this.texts = null;
    }
  }



  public class Text {
    public String key,value;

    public Text(String key, String value) {
      this.key=key;
      this.value=value;
    }
  }
}
