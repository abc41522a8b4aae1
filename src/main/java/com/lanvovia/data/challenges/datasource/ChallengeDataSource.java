/*
 * Contract for reading the challenge list and for joining one challenge by id with a map of string
 * parameters. Both operations may fail with IOException.
 */
package com.lanvovia.data.challenges.datasource;

import com.lanvovia.domain.challenge.Challenge;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@Deprecated
public interface ChallengeDataSource {
    List<Challenge> getChallenges() throws IOException;
    Challenge participate(String challengeId, Map<String, String> params) throws IOException;
}
