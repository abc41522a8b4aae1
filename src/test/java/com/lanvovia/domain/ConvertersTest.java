/*
 * Round-trips each kind of column value through the matching Converters pair that writes it and
 * reads it back. The kinds are link pairs, value pairs, string lists and dates, plus null for
 * dates and value pairs. Each read-back value is compared with what went in, field by field or by
 * equality.
 */
package com.lanvovia.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvovia.domain.questions.LinkPair;
import com.lanvovia.domain.questions.ValuePair;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The question columns that Room keeps as text or numbers come back as they were written. */
public class ConvertersTest {

    @Test
    public void questionFieldsRoundTripAndAMissingDateStaysMissing() {
        List<LinkPair> links = Converters.toLinkPair(Converters.fromLinkPair(
                Collections.singletonList(new LinkPair("FAQ", "https://faq.example/q"))));
        assertEquals("FAQ", links.get(0).getName());
        assertEquals("https://faq.example/q", links.get(0).getUrl());

        List<ValuePair> answers = Converters.toValuePair(Converters.fromValuePair(
                Arrays.asList(new ValuePair("a", "12.5"), new ValuePair("b", "3"))));
        // Checking the second id and the first value shows that both the order and both fields
        // survive.
        assertEquals("b", answers.get(1).getId());
        assertEquals("12.5", answers.get(0).getValue());

        assertEquals(Arrays.asList("10", "20"), Converters.toStringList(Converters.fromStringList(Arrays.asList("10", "20"))));
        // Date equality compares milliseconds, so a fixed millisecond value makes the round trip
        // exact.
        assertEquals(new Date(1526000000000L), Converters.toDate(Converters.fromDate(new Date(1526000000000L))));
        // A null on the way in must come back as null, not as an epoch date or an empty list.
        assertNull(Converters.toDate(Converters.fromDate(null)));
        assertNull(Converters.toValuePair(Converters.fromValuePair(null)));
    }
}
