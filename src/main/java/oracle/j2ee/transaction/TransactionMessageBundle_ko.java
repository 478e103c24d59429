/*
 * Supplies the Korean texts for transaction-manager log messages as a fixed table pairing each
 * message ID string with its translated text. The texts cover thread-level transaction events,
 * resource enlistment, configuration values, coordinator errors, log file storage, database
 * two-phase commit handling and recovery. The LogMessageBundle superclass receives the table
 * through getContents, which returns the one static array that every instance shares. The class
 * holds no other state and no instance fields.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Korean variant of the transaction message bundle. It adds only the message table; every other
 * behaviour comes from LogMessageBundle and from TransactionMessageIDs.
 */
public class TransactionMessageBundle_ko extends LogMessageBundle implements TransactionMessageIDs
{
    /**
     * Each row is a two-element pair: the key string first, then the Korean text. Numbered
     * placeholders such as {0} and {1} mark where arguments are inserted. The number names which
     * argument goes there, not its place in the sentence. In JTA-00013, for example, {1} (the
     * flags) comes before {0} (the transaction) because Korean word order differs, and {2} (the
     * thread) comes last. The keys fall into numeric ranges by area: 000xx for per-thread begin,
     * commit, rollback and timeout events, 001xx for enlistment and completion, 003xx for
     * configuration values, 004xx for coordinator errors, 006xx for the log file store, 007xx for
     * the database two-phase commit driver, 008xx for recovery and 009xx for XAException reports.
     * JTA-00113 joins its two parts with the char '\n', so string concatenation puts a line break
     * into the text. Any text change must keep each placeholder number it had, because the
     * caller's arguments fill the placeholders by index.
     */
    private static final Object[][] CONTENTS = {
        {"J2EE JTA-00001", "다음 스레드에서 Begin이 {0} 트랜잭션 반환 중: [{1}], " },
        {"J2EE JTA-00002", "다음 스레드에서 Begin이 트랜잭션을 시작할 수 없음: [{0}]" },
        {"J2EE JTA-00003", "transaction-manager.xml 구성 변경 사항을 저장할 수 없음: {0}"},
        {"J2EE JTA-00004", "다음 {0} in-doubt 트랜잭션 {1}이(가) 완료되기를 기다리는 중: {2}"},
        {"J2EE JTA-00005", "관리상 트랜잭션 롤백 중: {0}"},
        {"J2EE JTA-00006", "다음 스레드에서 {0} 트랜잭션 롤백 중: {1}"},
        {"J2EE JTA-00007", "다음 스레드에서 {0} 트랜잭션 커밋 중: {1}"},
        {"J2EE JTA-00008", "다음 스레드에서 트랜잭션 시간 초과를 {0}(으)로 설정 중: {1}"},
        {"J2EE JTA-00009", "다음 스레드에서 {0} 트랜잭션을 롤백 전용으로 표시 중: {1}"},
        {"J2EE JTA-00010", "다음 스레드에서 {0} 트랜잭션 재개 중: {1}"},
        {"J2EE JTA-00011", "다음 스레드에서 {0} 트랜잭션 일시 중지 중: {1}"},
        {"J2EE JTA-00012", "다음 스레드에서 Xid {0}에 대해 Forget이 호출됨: {1}"},
        {"J2EE JTA-00013", "다음 스레드에서 {1} 플래그가 있는 {0} 트랜잭션에 대해 End가 호출됨: {2}"},
        {"J2EE JTA-00014", "다음 스레드에서 {0} 트랜잭션 준비 중: {1}"},
        {"J2EE JTA-00015", "다음 스레드에서 {0} 트랜잭션에 대해 Before Completion 통지가 수행됨: {1}"},
        {"J2EE JTA-00016", "다음 스레드에서 트랜잭션 {0} onePhase {1}에 대해 커밋이 유입됨: {2}"},
        {"J2EE JTA-00017", "다음 스레드에서 {0} 트랜잭션에 대해 롤백이 유입됨: {1}" },
        {"J2EE JTA-00018", "트랜잭션에 대한 휴리스틱 롤백: {0}" },
        {"J2EE JTA-00019", "트랜잭션에 대한 휴리스틱 커밋: {0}" },
        {"J2EE JTA-00101", "트랜잭션 시작을 성공했습니다." },
        {"J2EE JTA-00102", "단일 단계 커밋 리소스 편입 시도 중" },
        {"J2EE JTA-00103", "단일 단계 커밋 리소스가 성공적으로 편입되었습니다." },
        {"J2EE JTA-00104", "{0}: 리소스 편입을 실패했습니다. {1}"},
        {"J2EE JTA-00106", "{1}(으)로 인해 {0} 트랜잭션 롤백 중" },
        {"J2EE JTA-00107", "롤백하는 중 리소스 드라이버에 오류 발생: {0}" },
        {"J2EE JTA-00108", "작업을 수행하려면 트랜잭션이 ACTIVE 상태여야 하지만 {0} 트랜잭션의 상태가 {1}입니다." },
        {"J2EE JTA-00109", "트랜잭션이 롤백 표시됨: {0}"},
        {"J2EE JTA-00110" ,"{0}(으)로 인해 롤백 중"},
        {"J2EE JTA-00112", "{0} 트랜잭션을 롤백하는 중 오류가 발생했습니다." },
        {"J2EE JTA-00113", "프로토콜 오류 후 저장소에서 트랜잭션을 재생성할 수 없음: {0} " + '\n' + " xid: {1}" },
        {"J2EE JTA-00114", "{0} 상태 = {1}" },
        {"J2EE JTA-00115", "afterCompletion 통지를 수행하는 중 예외 사항 발생: {0}"},
        {"J2EE JTA-00116", "모드는 {0}입니다."},
        {"J2EE JTA-00117", "Synchronization.beforeCompletion() {0}에 오류 발생"},
        {"J2EE JTA-00118", "조정 관리자 생성 중 발생한 예외 사항으로 인해 하나 이상의 리소스 {0}에서 롤백을 실패했습니다. "},
        {"J2EE JTA-00119", "부적합한 Xid가 트랜잭션 관리자로 유입됨: {0}"},
        {"J2EE JTA-00120", "편입 중인 리소스: {0}, 래핑 해제된 리소스: {1}, 트랜잭션: {2}, 분기: {3}, 팩토리: {4} 스레드의 {5}"},

        { "J2EE JTA-00121", "ProtocolError 통지를 수행하는 중 예외 사항 발생: {0}" },
        {"J2EE JTA-00122", "다음 스레드에서 {0} 트랜잭션의 분리 레벨을 {1}(으)로 설정 중: {2}"},
        {"J2EE JTA-00111", "종료 중 XAResource에 오류 발생: {0}"},

        {"J2EE JTA-00301", "transaction-timeout을 {0}(으)로 설정 중" },
        {"J2EE JTA-00302", "지정된 시간 초과 값이 없음, {0}의 시간 초과 값 사용" },
        {"J2EE JTA-00303", "부적합한 시간 초과 값 {0}이(가) 지정됨, {1}의 트랜잭션 시간 초과 값 사용" },
        {"J2EE JTA-00304", "max-concurrent-transactions를 {0}(으)로 설정 중" },
        {"J2EE JTA-00305", "지정된 max-concurrent-transactions 값이 없음, {0}의 값 사용" },
        {"J2EE JTA-00306", "부적합한 재시도 횟수 값 {0}이(가) 지정됨, {1}의 기존 재시도 횟수 값 사용" },

        {"J2EE JTA-00401", "xaerr 오류 코드로 인해 조정 관리자가 {0} 트랜잭션을 계속할 수 없습니다."},
        {"J2EE JTA-00402", "예상치 않은 오류 코드로 인해 조정 관리자가 {0} 트랜잭션 롤백을 시도하는 중입니다."},
        {"J2EE JTA-00403", "{0} 트랜잭션의 프로토콜 위반에 대해 INVALID 상태를 기록할 수 없습니다."},
        {"J2EE JTA-00404", "{1} 분기에 대한 통신 실패 이후에 {0}을(를) 완료하기 위한 복구 관리자를 찾을 수 없습니다."},
        {"J2EE JTA-00405", "{1} 트랜잭션에 대해 {0} 분기를 forget할 수 없습니다."},
        {"J2EE JTA-00406", "RMFAIL 또는 RMERR로 인해 트랜잭션을 RecoveryManager에 전송 중: TX={0} 분기={1}"},

        {"J2EE JTA-00601", "지정된 트랜잭션 로그 경로가 없음, {0} 사용"},
        {"J2EE JTA-00602", "{0} 파일에 대한 입력을 닫을 수 없음: xid:{1}"},
        {"J2EE JTA-00601", "다음 파일 경로를 사용하는 지정된 트랜잭션 로그 경로가 없음: {0}"},
        {"J2EE JTA-00603", "IOException으로 인해 트랜잭션을 처리할 수 없음: {0}"},
        {"J2EE JTA-00604", "비어 있거나 손상된 파일을 처리하는 중 StoreException 발생: {0}"},
        {"J2EE JTA-00605", "트랜잭션 로그 디렉토리에서 예상치 않은 파일 무시 중: {0}"},
        {"J2EE JTA-00606", "트랜잭션 로그 파일 저장소에 대한 일괄 처리 forget 스레드가 널임, 재생성하려고 함: {0}"},
        {"J2EE JTA-00607", "이전 트랜잭션 로그를 아카이브하는 중 IOException이 발생함, 파일 핸들이 아직 열려 있을 수 있음: {0}"},
        {"J2EE JTA-00608", "트랜잭션 로그의 일괄 처리 비우기 중 오류 발생: {0}"},
        {"J2EE JTA-0060", "{0}의 max-open-files 값이 초과되었습니다. 이 메시지가 지속되면 최적의 성능을 위해 값을 높여야 합니다."},

        {"J2EE JTA-00701", "{0}은(는) OracleXAResource의 인스턴스가 아닙니다. 비Oracle XAResources가 2단계 커밋에 참여하려면 transaction-manager.xml에서 중간 계층 조정 관리자를 지정해야 합니다."},
        {"J2EE JTA-00702", "{0}은(는) XAResourceWrapper의 인스턴스가 아닙니다."},
        {"J2EE JTA-00703", "XAResource가 널입니다."},
        {"J2EE JTA-00704", "DB 링크 = {0}"},
        {"J2EE JTA-00705", "OracleTwoPhaseCommitDriver {0}에 대한 데이터 소스를 찾을 수 없습니다."},
        {"J2EE JTA-00706", "OracleTwoPhaseCommitDriver 데이터 소스 = {0}"},
        {"J2EE JTA-00707", "접속 가져오기 시도 중: {0} {1}"},
        {"J2EE JTA-00708", "기본 오류 = {0} 및 보조 오류 = {1}"},
        {"J2EE JTA-00709", "{0}에 대한 리소스 Xid가 추가되었습니다."},
        {"J2EE JTA-00710", "롤백 정리 중 OracleTwoPhaseCommitDriver.rollbackResource XAException 발생 {0}"},
        {"J2EE JTA-00711", "데이터베이스 내 조정 관리자 접속 생성 중 SQLException 발생 = {0}"},
        {"J2EE JTA-00712", "XAResource 래퍼 {0} 정리 중 XAException 발생: {1}"},
        {"J2EE JTA-00713", "OracleMultiPhaseArgs의 DB 링크 = {0}"},
        {"J2EE JTA-00714", "{0}"},
        {"J2EE JTA-00715", "{0} 요소가 DB 링크에 추가되었습니다."},

        {"J2EE JTA-00801",   "{0} 트랜잭션에 대한 모든 분기를 완전히 재생성할 수 없음 - {1}"},
        {"J2EE JTA-00802",   "{0} 트랜잭션은 분기를 하나 이상 재생성할 수 없기 때문에 분석할 수 없습니다. 트랜잭션이 복구 대기열에 다시 추가됨: {1}"},
        {"J2EE JTA-00803",     "{0} 트랜잭션은 {1}(으)로 인해 분석할 수 없습니다."},
        {"J2EE JTA-00804", "{0}을(를) 복구하려는 중 프로토콜 오류가 발생했습니다. ProtocolError: {1}"},
        {"J2EE JTA-00805", "{0}에 대한 복구 스캔을 실패했습니다. 불충분한 권한 때문일 수 있습니다. 이 경우 추후 복구 시도를 실패하지 않으려면 지정된 xa-recovery-config가 XAResource.recover 호출을 수행하는 데 충분한 권한(예: Oracle의 경우 DBA_PENDING_TRANSACTIONS에 대한 선택 권한)을 가지고 있는지 확인하십시오: {1}"},
        {"J2EE JTA-00806", "적합한 프로토콜 처리기가 존재하지 않습니다."},

        {"J2EE JTA-00901",     "조정 관리자가 {0} 작업을 수행하는 중 리소스에서 XAException이 발생했습니다. 예외 사항 메시지: {1} - 오류 코드: {2} - 분기: {3} - 스레드: {4}. 이 XAException은 복구 중에 예상될 수 있습니다."},

        { "J2EE JTA-99999", "{0}" },
    };

    /**
     * Returns the static CONTENTS array directly rather than a copy. Every instance and every
     * caller therefore sees the same rows, and a change made to the returned array shows up in all
     * later lookups.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }

}
