package com.melralix.server.dom.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melralix.server.dom.interfaces.ClientRect;
import com.melralix.server.dom.interfaces.NSElement;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.css.ElementCSSInlineStyle;
import org.w3c.dom.css.ViewCSS;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.html2.HTMLDocument;
import org.w3c.dom.html2.HTMLLinkElement;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.stylesheets.LinkStyle;
import org.w3c.dom.views.DocumentView;

public class TypeTablesTest {

    private final TypeTables tables = TypeTables.getInstance();

    private List supertypes(String name) {
        return Arrays.asList(tables.getTypeLookup().findSupertypes(name));
    }

    @Test
    public void aTypeGetsTheMixInsOfEveryTableTypeItExtends() {
        List link = supertypes("nsIDOMHTMLLinkElement");
        // The table's own W3C interface comes first, and the mix-ins follow it.
        assertEquals(HTMLLinkElement.class, link.get(0));
        assertTrue(link.containsAll(Arrays.asList(LinkStyle.class, ElementCSSInlineStyle.class,
                NSElement.class, EventTarget.class)));

        List doc = supertypes("nsIDOMHTMLDocument");
        assertTrue(doc.containsAll(Arrays.asList(HTMLDocument.class, DocumentEvent.class, DocumentRange.class,
                DocumentView.class, EventTarget.class)));
        // Document types get their own mix-ins but not the element ones.
        assertFalse(doc.contains(NSElement.class));

        List pi = supertypes("nsIDOMProcessingInstruction");
        assertTrue(pi.contains(LinkStyle.class));
        assertFalse(pi.contains(NSElement.class));

        // These types have no mix-ins, so the lookup returns only their single interface.
        assertEquals(Arrays.asList(new Class[] { ViewCSS.class }), supertypes("nsIDOMViewCSS"));
        assertEquals(Arrays.asList(new Class[] { ClientRect.class }), supertypes("nsIDOMClientRect"));
    }

    @Test
    public void unknownNamesAndTypesAreRefused() {
        try {
            supertypes("nsIDOMNoSuchThing");
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            // String is not a table type, so nameOf refuses it instead of returning a name.
            tables.getTypeNames().nameOf(String.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void namesForNativeListSubInterfacesFirst() throws Exception {
        assertEquals("nsIDOMNSElement", tables.getTypeNames().nameOf(NSElement.class));
        assertEquals("nsIDOMDocumentView", tables.getTypeNames().nameOf(DocumentView.class));
        List names = Arrays.asList(tables.getNameList());
        // The list has a fixed count, so adding or removing a table type means updating this
        // number.
        assertEquals(103, names.size());
        // Every derived interface comes before the interfaces it extends, so the most specific
        // name always precedes its bases.
        assertTrue(names.indexOf("nsIDOMHTMLDocument") < names.indexOf("nsIDOMDocument"));
        assertTrue(names.indexOf("nsIDOMHTMLAnchorElement") < names.indexOf("nsIDOMHTMLElement"));
        assertTrue(names.indexOf("nsIDOMHTMLElement") < names.indexOf("nsIDOMElement"));
        assertTrue(names.indexOf("nsIDOMViewCSS") < names.indexOf("nsIDOMAbstractView"));
    }
}
