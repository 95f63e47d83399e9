cd "$(dirname "$0")" && rm -f ../assets/db/iliver.db && sqlite3 ../assets/db/iliver.db < iliver.sql
