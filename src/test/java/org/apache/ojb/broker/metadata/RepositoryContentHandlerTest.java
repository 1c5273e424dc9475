/*
 * Checks that RepositoryContentHandler builds a DescriptorRepository from repository XML. It
 * covers connections, class descriptors, fields parsed from their jdbc_type names, and reference
 * settings and foreign keys. It also checks that an unresolvable reference property aborts the
 * read. The tests parse from strings wrapped in a MappingRepository root, and once through main
 * for the default repository.
 */
package org.apache.ojb.broker.metadata;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.sql.Types;
import java.util.Arrays;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

import com.demandsolutions.configurations.BaseDisplayProperties;

public class RepositoryContentHandlerTest
{
    /**
     * Only dbms and dbalias are set, so the other connection properties stay null. The %s
     * placeholder tells the copies apart.
     */
    private static final String CONNECTION = "<JdbcConnectionDescriptor><dbms>mysql</dbms><dbalias>%s</dbalias></JdbcConnectionDescriptor>";

    private static DescriptorRepository read(String document) throws Exception
    {
        DescriptorRepository repository = new DescriptorRepository();
        XMLReader reader = XMLReaderFactory.createXMLReader();
        reader.setContentHandler(new RepositoryContentHandler(repository, reader));
        // Each call parses into a fresh repository, so the tests share no state.
        reader.parse(new InputSource(new StringReader("<MappingRepository>" + document + "</MappingRepository>")));
        return repository;
    }

    private static String reference(String field)
    {
        // The field id 7 and the foreign key ids " 7 2 " show that keys are ids, not positions; id
        // 2 has no field descriptor here. The surrounding spaces exercise the whitespace
        // splitting.
        return "<ClassDescriptor><class.name>" + BaseDisplayProperties.class.getName() + "</class.name>"
            + "<FieldDescriptor id=\"7\"><column.name>A</column.name><jdbc_type>BIGINT</jdbc_type></FieldDescriptor>"
            + "<ReferenceDescriptor><rdfield.name>" + field + "</rdfield.name><referenced.class>java.lang.String</referenced.class>"
            + "<fk_descriptor_ids> 7 2 </fk_descriptor_ids><proxyReference>true</proxyReference><auto.retrieve>false</auto.retrieve>"
            + "<auto.update>true</auto.update><auto.delete>true</auto.delete><refreshReference>true</refreshReference>"
            + "</ReferenceDescriptor></ClassDescriptor>";
    }

    @Test
    public void mainPrintsTheDefaultRepository() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Output is captured with autoflush, and the finally block restores System.out even if
        // main throws.
        System.setOut(new PrintStream(out, true));
        try
        {
            RepositoryContentHandler.main(new String[0]);
        }
        finally
        {
            System.setOut(stdout);
        }
        // Splitting on \R accepts any line ending. The output must be exactly these three lines,
        // with no trailing text.
        assertEquals(Arrays.asList("mem:backend", "BASE_DISPLAY_PROPERTIES", "ID"), Arrays.asList(out.toString().split("\\R")));
    }

    @Test
    public void readsConnectionsClassesAndReferences() throws Exception
    {
        DescriptorRepository repository = read(String.format(CONNECTION, "first") + reference("parent")
            + "<ClassDescriptor><class.name>java.lang.String</class.name><table.name>T</table.name></ClassDescriptor>"
            + String.format(CONNECTION, "last"));

        // Two connection elements are read, and the later one must become the default.
        assertEquals("last", repository.getDefaultJdbcConnection().getDbAlias());
        assertEquals(2, repository.getDescriptorTable().size());
        // The table's key is String.class, given by class.name; the text of table.name is its
        // value.
        assertEquals("T", repository.getDescriptorFor(String.class).getFullTableName());
        ClassDescriptor cld = repository.getDescriptorFor(BaseDisplayProperties.class);
        // There is no table.name element, so the table stays null.
        assertNull(cld.getFullTableName());
        // BIGINT text becomes the Types constant, and the field is found by its id attribute 7.
        assertEquals(Types.BIGINT, cld.getFieldDescriptorByIndex(7).getColumnJdbcType());
        assertEquals(1, cld.getObjectReferenceDescriptors().size());
        ObjectReferenceDescriptor ord = (ObjectReferenceDescriptor) cld.getObjectReferenceDescriptors().elementAt(0);
        assertEquals("parent", ord.getPersistentField().getName());
        assertEquals(String.class, ord.getItemClass());
        // Document order is kept: 7 then 2.
        assertEquals(Arrays.asList(Integer.valueOf(7), Integer.valueOf(2)), ord.getForeignKeyFields());
        // Each flag is checked against the opposite of its default where the document sets it.
        // auto.retrieve is false to show that false is read too.
        assertTrue(ord.isLazy());
        assertFalse(ord.isCascadeRetrieve());
        assertTrue(ord.isCascadeStore());
        assertTrue(ord.isCascadeDelete());
        assertTrue(ord.isRefresh());
    }

    @Test
    public void aReferenceToAMissingPropertyFailsTheRead() throws Exception
    {
        try
        {
            // The MetadataException must come out of parse as it is, not wrapped in a
            // SAXException.
            read(reference("missing"));
            fail();
        }
        catch (MetadataException e)
        {
            assertEquals("Can't find property missing in " + BaseDisplayProperties.class.getName(), e.getMessage());
        }
    }
}
