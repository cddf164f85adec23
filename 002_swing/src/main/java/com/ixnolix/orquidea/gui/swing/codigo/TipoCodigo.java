/*
 * Lists the code types an editor can highlight, each pairing a numeric id with a MIME-style
 * content type name that is passed to setContentType. Lookups by id or by name scan a lazily
 * cached list of all values and return null when nothing matches.
 */
package com.ixnolix.orquidea.gui.swing.codigo;

import java.util.Arrays;
import java.util.List;

public enum TipoCodigo
{
JAVA(1L,"text/java"),
JAVA_SCRIPT(2L,"text/javascript"),
XHTML(3L,"text/xhtml"),
XML(4L,"text/xml"),
SQL(5L,"text/sql"),
PROPERTIES(6L,"text/properties");

private String m_nombre;
    private Long m_id;
    
    /**
     * Filled on the first call to listTipoCodigo. Arrays.asList gives a fixed-size list, so
     * callers cannot add or remove entries.
     */
    private static List<TipoCodigo> m_objects = null;
    TipoCodigo(Long id,String nombre)
    {
                m_nombre = nombre;
        m_id = id;
    }
    
     /**
      * Renders an XML-like fragment. For example, JAVA yields an Instance element naming the
      * class, followed by <id>1</id><nombre>text/java</nombre>.
      */
     @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<Instance Class = '").append(getClass()).append("'>");
        sb.append("<id>").append(m_id).append("</id>");
        sb.append("<nombre>").append(m_nombre).append("</nombre>");
        sb.append("</Instance>");
        return sb.toString();
    }
 
        public String getNombre()
    {
        return m_nombre;
    }
    

        public Long getId()
    {
        return m_id;
    }
    
    public static List<TipoCodigo> listTipoCodigo()
    {
        if (null == m_objects)
            m_objects = Arrays.asList(TipoCodigo.values());
        
        return m_objects;
    }
    
    /**
     * The comparison uses Long.equals, so a null id matches nothing and the result is null. For
     * example, fromId(5L) returns SQL and fromId(9L) returns null.
     */
    public static TipoCodigo fromId(Long id)
    {
        TipoCodigo salida = null;
        
        for(TipoCodigo obj:listTipoCodigo())
        {
            if (obj.getId().equals(id))
            {
                salida = obj;
                break;
            }
        }
        
        return salida;
    }
    
    /**
     * The match is exact and case-sensitive: "text/xml" returns XML, while "TEXT/XML" or null
     * return null.
     */
    public static TipoCodigo fromNombre(String nombre)
    {
        TipoCodigo salida = null;
        
        for(TipoCodigo obj:listTipoCodigo())
        {
            if (obj.getNombre().equals(nombre))
            {
                salida = obj;
                break;
            }
        }
        
        return salida;
    }
}
