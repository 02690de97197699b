package com.melralix.server.applet2;

import com.melralix.server.util.Charsets;
import com.melralix.server.util.StringUtil;
import com.melralix.server.util.ToStringBuilder;
import com.melralix.server.util.UrlUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AppletConfig
{
   private final String codeName;
   private final int instanceId;
   private final Map parameters;
   private final String documentPath;

   private AppletConfig(String codeName, int instanceId,
                        Map parameters, String documentPath) 
   {
      this.codeName = codeName;
      this.instanceId = instanceId;
      this.parameters = Collections.unmodifiableMap(parameters);
      this.documentPath = documentPath;
   }

   public AppletConfig(byte[] codeName, int instanceId,
                   byte[][] paramNames, byte[][] paramValues, byte[] documentPath)
   {
      this(
         decodeBytes(codeName),
         instanceId,
         buildParameters(paramNames, paramValues),
         decodeBytes(documentPath));
   }

   String getCodeName()
   {
      return codeName;
   }
   
   int getInstanceId()
   {
      return instanceId;
   }
   
   Map getParameters()
   {
      return parameters;
   }
   
   String getDocumentPath()
   {
      return documentPath;
   }

   public URL getDocumentUrl()
   {
      return UrlUtil.toUrl(getDocumentPath());
   }

   public URL getCodeBaseUrl()
   {
      URL documentUrl = getDocumentUrl();
      String codeBase = getParameter(decode("S!q$|Q=p"));
      if (codeBase == null)
      {
         return documentUrl;
      }
      
      return UrlUtil.resolve(documentUrl, StringUtil.ensureSuffix(codeBase, "/"));
   }
   
   public String getMainClassName()
   {
      String codeName = getParameter(decode("S!q$"));
      return toClassName(codeName);
   }

   private String toClassName(String name)
   {
      if (name == null)
      {
         return null;
      }
      
      String baseName = StringUtil.stripSuffix(name, decode("\036-y mC"));
      return baseName.replace('/', '.');
   }

   public String[] getJarNames()
   {
      String archiveList = getParameter(decode("Q<v)wF+"));
      if (archiveList == null)
      {
         return new String[0];
      }

      return archiveList.split(decode("\034"));
   }

   public String getParameter(String name)
   {
      name = StringUtil.normalizeKey(name);
      return (String) parameters.get(name);
   }
   
   public String toString()
   {
      return new ToStringBuilder(this)
         .append((Object) codeName, decode(""))
         .append(instanceId, decode(""))            
         .append(parameters, decode(""))
         .append((Object) documentPath, decode(""))
         .build();
   }

   private static String decodeBytes(byte[] bytes)
   {
      if (bytes == null)
      {
         return null;
      }
      
      return Charsets.decodeBytes(bytes, Charsets.UTF_8);
   }
   
   private static List decodeList(byte[][] values)
   {
      List list = new ArrayList(values.length);
      for (int i = 0; i < values.length; i++)
      {
         String text = decodeBytes(values[i]);
         list.add(text);
         
         if (AppletThreadContext.counter != 0)
         {
            break;
         }
      }
      return list;
   }
   
   private static Map buildParameterMap(List names, List values)
   {
      int count = Math.min(names.size(), values.size());
      Map map = new HashMap(count);
      for (int i = 0; i < count; i++)
      {
         String name = (String) names.get(i);
         Object value = values.get(i);
         
         name = StringUtil.normalizeKey(name);
         map.put(name, value);
         
         if (AppletThreadContext.counter != 0)
         {
            break;
         }
      }
      return map;
   }

   private static Map buildParameters(byte[][] nameBytes, byte[][] valueBytes)
   {
     List names = decodeList(nameBytes);
     List values = decodeList(valueBytes);
     return buildParameterMap(names, values);
   }

   /** Decodes an XOR-masked string constant. */
   private static String decode(String s)
   {
      char[] chars = s.toCharArray();
      for (int i = 0, length = chars.length; i < length; i++)
      {
         int index = i;
         char whatever = chars[index];
         int key;
         switch (i % 5)
         {
            case 0:
               key = 48;
               break;

            case 1:
               key = 78;
               break;

            case 2:
               key = 21;
               break;

            case 3:
               key = 65;
               break;

            default:
               key = 30;
               break;
         }
         chars[index] = (char) (whatever ^ key);
      }
      return new String(chars);
   }   
}
