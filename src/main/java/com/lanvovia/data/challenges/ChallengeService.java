/*
 * Contract for fetching all challenges and joining one with string parameters; both calls may
 * throw IOException.
 */
package com.lanvovia.data.challenges;

import com.lanvovia.domain.challenge.Challenge;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@Deprecated
public interface ChallengeService {
    List<Challenge> getChallenges() throws IOException;
    Challenge participate(String challengeId, Map<String, String> params) throws IOException;
}
